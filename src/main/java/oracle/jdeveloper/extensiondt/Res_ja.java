/*
 * Japanese-locale string table for a ListResourceBundle: each public constant names a lookup key,
 * and the static contents array pairs each of those keys with its text. ResourceBundle calls
 * getContents on the first lookup and copies the pairs into its own map. After that, getString
 * with one of the constants returns the matching text. Several texts hold numbered placeholders
 * such as {0} that the caller fills when formatting. Many keys come in pairs, where a _HEAD,
 * _TITLE or _SUMMARY key holds a short text beside a longer text under the matching key.
 */
package oracle.jdeveloper.extensiondt;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle loads this class when the base name is this package plus Res and the
 * requested locale is Japanese, because the _ja suffix is the locale part of the bundle name. Keys
 * missing from this array are looked up in the parent bundle, if the bundle chain supplies one,
 * before getString throws MissingResourceException.
 */
public class Res_ja extends ListResourceBundle {
    /**
     * Return an array representing the contents of the resource bundle.
     */
    public Object[][] getContents() {
        // Returns the same static array on every call, not a copy. ListResourceBundle calls this
        // once, on the first lookup or key listing, and puts every pair into its own hash map. So
        // the array's order has no effect on lookup, a key listed twice would keep only its later
        // value, and a null key or value makes that first load throw NullPointerException.
        return contents;
    }

    /**
     * Each constant is a compile-time constant String, so javac copies its value into every class
     * that names it, and a changed value reaches those classes only when they are recompiled. From
     * EXTENSION_NAME through MEMBERS_EXIST the value equals the constant's own name:
     * EXTENSION_NAME holds "EXTENSION_NAME", so getString(EXTENSION_NAME) and
     * getString("EXTENSION_NAME") find the same entry.
     */
    public static final String EXTENSION_NAME = "EXTENSION_NAME";
    public static final String EXTENSION_OWNER = "EXTENSION_OWNER";
    /**
     * The INSTALL_DIR_NOT_FOUND and IDE_EXTENSIONS_NOT_FOUND texts each take one argument, {0}.
     * The NO_BOOT_FILE_FOUND text takes none and can be shown without formatting.
     */
    public static final String INSTALL_DIR_NOT_FOUND = "INSTALL_DIR_NOT_FOUND";
    public static final String IDE_EXTENSIONS_NOT_FOUND = "IDE_EXTENSIONS_NOT_FOUND";
    public static final String NO_BOOT_FILE_FOUND = "NO_BOOT_FILE_FOUND";
    /**
     * The ERROR_READING_BOOT_FILE text takes two arguments, written together as "{0}: {1}", so a
     * caller passing one argument leaves the literal {1} in the output. NO_PRODUCT_ID takes a
     * single {0}.
     */
    public static final String ERROR_READING_BOOT_FILE = "ERROR_READING_BOOT_FILE";
    public static final String NO_PRODUCT_ID = "NO_PRODUCT_ID";
    /**
     * Neither text in this pair holds a placeholder, so both can be shown as returned.
     */
    public static final String INVALID_VERSION_HEAD = "INVALID_VERSION_HEAD";
    public static final String INVALID_VERSION = "INVALID_VERSION";
    /**
     * The PROJECT_EXISTS and RESOURCE_BUNDLE_EXISTS texts each take {0} followed by {1}, and their
     * _HEAD texts take none. Each argument is matched by its index, so callers must pass the two
     * values in that order.
     */
    public static final String PROJECT_EXISTS_HEAD = "PROJECT_EXISTS_HEAD";
    public static final String PROJECT_EXISTS = "PROJECT_EXISTS";
    public static final String RESOURCE_BUNDLE_EXISTS_HEAD = "RESOURCE_BUNDLE_EXISTS_HEAD";
    public static final String RESOURCE_BUNDLE_EXISTS = "RESOURCE_BUNDLE_EXISTS";
    /**
     * FAILED_TO_CREATE_DIRECTORY_BODY is the only key here with a _BODY suffix, while its
     * neighbour FAILED_TO_CREATE_PROJECT pairs with its head without one. A caller has to use the
     * exact constant, since the key strings differ. The body takes one argument, {0}.
     */
    public static final String FAILED_TO_CREATE_DIRECTORY_HEAD = "FAILED_TO_CREATE_DIRECTORY_HEAD";
    public static final String FAILED_TO_CREATE_DIRECTORY_BODY = "FAILED_TO_CREATE_DIRECTORY_BODY";
    /**
     * FAILED_TO_CREATE_PROJECT takes {0}. Neither FAILED_TO_WRITE_MANIFEST nor its _HEAD text has
     * a placeholder.
     */
    public static final String FAILED_TO_CREATE_PROJECT_HEAD = "FAILED_TO_CREATE_PROJECT_HEAD";
    public static final String FAILED_TO_CREATE_PROJECT = "FAILED_TO_CREATE_PROJECT";
    public static final String FAILED_TO_WRITE_MANIFEST_HEAD = "FAILED_TO_WRITE_MANIFEST_HEAD";
    public static final String FAILED_TO_WRITE_MANIFEST = "FAILED_TO_WRITE_MANIFEST";
    /**
     * CREATE_MANIFEST_TASK_NAME and CREATE_EXTENSION_PROJECT take no arguments. MANIFEST_TODO
     * opens with {0}, and DETAILS puts its single {0} after a colon. For example, formatting
     * DETAILS with one message string yields the escaped label, ": ", then that message.
     */
    public static final String CREATE_MANIFEST_TASK_NAME = "CREATE_MANIFEST_TASK_NAME";
    public static final String MANIFEST_TODO = "MANIFEST_TODO";
    public static final String DETAILS = "DETAILS";
    public static final String CREATE_EXTENSION_PROJECT = "CREATE_EXTENSION_PROJECT";
    /**
     * EXTENSION_PROPERTIES_HEADER takes one argument, {0}. The FAILED_TO_WRITE_RESOURCE_FILE pair
     * takes none.
     */
    public static final String EXTENSION_PROPERTIES_HEADER = "EXTENSION_PROPERTIES_HEADER";
    public static final String FAILED_TO_WRITE_RESOURCE_FILE_HEAD = "FAILED_TO_WRITE_RESOURCE_FILE_HEAD";
    public static final String FAILED_TO_WRITE_RESOURCE_FILE = "FAILED_TO_WRITE_RESOURCE_FILE";
    /**
     * None of the four ACTION_ texts holds a placeholder.
     */
    public static final String ACTION_RUN_EXTENSION = "ACTION_RUN_EXTENSION";
    public static final String ACTION_DEBUG_EXTENSION = "ACTION_DEBUG_EXTENSION";
    public static final String ACTION_DEPLOY_TO_TARGET_PLATFORM = "ACTION_DEPLOY_TO_TARGET_PLATFORM";
    public static final String ACTION_DEPLOY_TO_UPDATE_BUNDLE = "ACTION_DEPLOY_TO_UPDATE_BUNDLE";
    /**
     * The PGP_ texts take different argument counts: LOADING_SCHEMAS and NO_JAVAXIDE take one,
     * JAVAXIDE_INVALID takes two, and MISSING_SCHEMA and INVALID_SCHEMA take three. Given
     * arguments a, b and c, MISSING_SCHEMA shows them as a, b, c. INVALID_SCHEMA writes {1} before
     * {0}, so it shows b, then a, then c. Each value is tied to its index, not to where it sits in
     * the sentence.
     */
    public static final String PGP_LOADING_SCHEMAS = "PGP_LOADING_SCHEMAS";
    public static final String PGP_NO_JAVAXIDE = "PGP_NO_JAVAXIDE";
    public static final String PGP_JAVAXIDE_INVALID = "PGP_JAVAXIDE_INVALID";
    public static final String PGP_MISSING_SCHEMA = "PGP_MISSING_SCHEMA";
    public static final String PGP_INVALID_SCHEMA = "PGP_INVALID_SCHEMA";
    /**
     * The INVALID_PLATFORM keys form a set of three: a title, a head and a body, with no
     * placeholder in the first two.
     */
    public static final String INVALID_PLATFORM_TITLE = "INVALID_PLATFORM_TITLE";
    public static final String INVALID_PLATFORM_HEAD = "INVALID_PLATFORM_HEAD";
    /**
     * The body ends with two newline escapes and then {0}, so the argument is printed after a
     * blank line, as its own paragraph.
     */
    public static final String INVALID_PLATFORM = "INVALID_PLATFORM";
    /**
     * The INVALID_CLASSNAME pair takes no arguments. HANDLER_CLASS_EXISTS_HEAD and
     * HANDLER_CLASS_EXISTS each take {0}, so unlike most _HEAD keys this head also has to be
     * formatted.
     */
    public static final String INVALID_CLASSNAME_HEAD = "INVALID_CLASSNAME_HEAD";
    public static final String INVALID_CLASSNAME = "INVALID_CLASSNAME";
    public static final String HANDLER_CLASS_EXISTS_HEAD = "HANDLER_CLASS_EXISTS_HEAD";
    public static final String HANDLER_CLASS_EXISTS = "HANDLER_CLASS_EXISTS";
    /**
     * ADD_HOOK_HANDLER and the HANDLER_CLASS_ERROR pair hold no placeholders.
     */
    public static final String ADD_HOOK_HANDLER = "ADD_HOOK_HANDLER";
    public static final String HANDLER_CLASS_ERROR_HEAD = "HANDLER_CLASS_ERROR_HEAD";
    public static final String HANDLER_CLASS_ERROR = "HANDLER_CLASS_ERROR";
    /**
     * The INVALID_LOCALNAME and INVALID_NAMESPACE pairs take no arguments. Their bodies embed
     * ASCII sample values inside the escaped text.
     */
    public static final String INVALID_LOCALNAME_HEAD = "INVALID_LOCALNAME_HEAD";
    public static final String INVALID_LOCALNAME = "INVALID_LOCALNAME";
    public static final String INVALID_NAMESPACE_HEAD = "INVALID_NAMESPACE_HEAD";
    public static final String INVALID_NAMESPACE = "INVALID_NAMESPACE";
    /**
     * CLASS_EXISTS_HEAD and CLASS_EXISTS both take {0}. Along with HANDLER_CLASS_EXISTS_HEAD,
     * these are the only _HEAD keys whose texts need an argument.
     */
    public static final String CLASS_EXISTS_HEAD = "CLASS_EXISTS_HEAD";
    public static final String CLASS_EXISTS = "CLASS_EXISTS";
    /**
     * The BAD_IDENTIFIER pair takes no arguments. Its body spells out A-Z, a-z, 0-9, "_" and "."
     * in ASCII within the escaped text.
     */
    public static final String BAD_IDENTIFIER_HEAD = "BAD_IDENTIFIER_HEAD";
    public static final String BAD_IDENTIFIER = "BAD_IDENTIFIER";
    /**
     * EXTENSION_DEPLOYMENT_PROFILE and the three CREATE_ keys map to short texts with no
     * placeholders.
     */
    public static final String EXTENSION_DEPLOYMENT_PROFILE = "EXTENSION_DEPLOYMENT_PROFILE";
    public static final String CREATE_ADDIN = "CREATE_ADDIN";
    public static final String CREATE_ACTION = "CREATE_ACTION";
    public static final String CREATE_WIZARD = "CREATE_WIZARD";
    /**
     * UNABLE_TO_RUN stands alone, with no paired head and no argument.
     */
    public static final String UNABLE_TO_RUN = "UNABLE_TO_RUN";
    /**
     * MISSING_CONFIG takes one argument, {0}. Its title takes none.
     */
    public static final String MISSING_CONFIG_TITLE = "MISSING_CONFIG_TITLE";
    public static final String MISSING_CONFIG = "MISSING_CONFIG";
    /**
     * The CONFIG_UNREADABLE pair holds no placeholders.
     */
    public static final String CONFIG_UNREADABLE_TITLE = "CONFIG_UNREADABLE_TITLE";
    public static final String CONFIG_UNREADABLE = "CONFIG_UNREADABLE";
    /**
     * RUN_ISSUES splits its text into paragraphs with "\n\n" escapes, each followed by a space,
     * and takes no arguments. The text is shown as returned.
     */
    public static final String RUN_ISSUES_TITLE = "RUN_ISSUES_TITLE";
    public static final String RUN_ISSUES = "RUN_ISSUES";
    /**
     * CREATE_HSA takes no argument. BAD_DM_HEAD pairs with a key ending in _DETAIL rather than
     * _BODY or no suffix, and neither text has a placeholder.
     */
    public static final String CREATE_HSA = "CREATE_HSA";
    public static final String BAD_DM_HEAD = "BAD_DM_HEAD";
    public static final String BAD_DM_DETAIL = "BAD_DM_DETAIL";
    /**
     * ADD_HSA_PROPERTY_TITLE stands alone. INVALID_DEFAULT pairs with a _SUMMARY key, and both are
     * shown without formatting.
     */
    public static final String ADD_HSA_PROPERTY_TITLE = "ADD_HSA_PROPERTY_TITLE";
    public static final String INVALID_DEFAULT_SUMMARY = "INVALID_DEFAULT_SUMMARY";
    public static final String INVALID_DEFAULT = "INVALID_DEFAULT";
    /**
     * Each of these three short texts ends with an ASCII "(&" plus a letter, a closing parenthesis
     * and a colon. The letters are N, T and D, one per key.
     */
    public static final String HSA_NAME = "HSA_NAME";
    public static final String HSA_TYPE = "HSA_TYPE";
    public static final String HSA_DEFAULT = "HSA_DEFAULT";
    /**
     * MEMBERS_EXIST pairs with a _SUMMARY key, as INVALID_DEFAULT does, and neither text takes an
     * argument.
     */
    public static final String MEMBERS_EXIST_SUMMARY = "MEMBERS_EXIST_SUMMARY";
    public static final String MEMBERS_EXIST = "MEMBERS_EXIST";
    /**
     * From here the key strings no longer equal the constant names. CATEGORY_EXTENSION_LABEL maps
     * to "category.extension.label", so a lookup by the literal "CATEGORY_EXTENSION_LABEL" finds
     * nothing in this bundle. The CATEGORY_ label and tip entries are separate keys with their own
     * values.
     */
    public static final String CATEGORY_EXTENSION_LABEL = "category.extension.label";
    public static final String CATEGORY_EXTENSION_TIP = "category.extension.tip";
    public static final String CATEGORY_EXTENSION_DESCRIPTION = "category.extension.description";
    /**
     * The RULE_ key strings use hyphens inside the dotted form, as in
     * "rule.extension-class-assist.label". Keys are compared as whole strings, so the separators
     * carry no meaning for lookup. The DESCRIPTION text is the only value wrapped in <html> tags.
     */
    public static final String RULE_EXTENSION_CLASS_ASSIST_LABEL = "rule.extension-class-assist.label";
    public static final String RULE_EXTENSION_CLASS_ASSIST_DESCRIPTION = "rule.extension-class-assist.description";
    public static final String RULE_EXTENSION_CLASS_ASSIST_MESSAGE = "rule.extension-class-assist.message";
    /**
     * TRANSFORM_EXTENSION_ADD_HSA_PROPERTY_LABEL is the last constant and the last array entry.
     * Because the pairs are loaded into a map, new entries can be added anywhere in the array as
     * long as each constant appears once.
     */
    public static final String TRANSFORM_EXTENSION_ADD_HSA_PROPERTY_LABEL = "transform.extension-add-hsa-property.label";

     /**
     * The right hand elements of a key-value pair are typically strings.
     * Strings used by the Extension DT deliverable.
     */
    final static Object[][] contents = {
         { EXTENSION_NAME, "\u62e1\u5f35\u6a5f\u80fd\u8a2d\u8a08\u6642\u30b3\u30a2" }
        ,{ EXTENSION_OWNER, "Oracle" }
        ,{ INSTALL_DIR_NOT_FOUND, "\u30a4\u30f3\u30b9\u30c8\u30fc\u30eb\u30fb\u30c7\u30a3\u30ec\u30af\u30c8\u30ea{0}\u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3002" }
        ,{ IDE_EXTENSIONS_NOT_FOUND, "{0}\u306bide/extensions\u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3002" }
        ,{ NO_BOOT_FILE_FOUND, "\u88fd\u54c1\u30d6\u30fc\u30c8\u30fb\u30d5\u30a1\u30a4\u30eb\u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3002" }
        ,{ ERROR_READING_BOOT_FILE, "\u88fd\u54c1\u30d6\u30fc\u30c8\u30fb\u30d5\u30a1\u30a4\u30eb\u306e\u8aad\u53d6\u308a\u4e2d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3001{0}: {1}\u3002" }
        ,{ NO_PRODUCT_ID, "\u88fd\u54c1\u30d6\u30fc\u30c8\u30fb\u30d5\u30a1\u30a4\u30eb{0}\u3067ide.product\u30d7\u30ed\u30d1\u30c6\u30a3\u304c\u6307\u5b9a\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002" }
        ,{ INVALID_VERSION_HEAD, "\u7121\u52b9\u306a\u30d0\u30fc\u30b8\u30e7\u30f3\u756a\u53f7" }
        ,{ INVALID_VERSION, "\u62e1\u5f35\u6a5f\u80fd\u306e\u30d0\u30fc\u30b8\u30e7\u30f3\u756a\u53f7\u306f\u6570\u5b57\u307e\u305f\u306f\u30d4\u30ea\u30aa\u30c9\u306e\u307f\u3067\u69cb\u6210\u3055\u308c\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002\u4f8b: 11.1.0\u306f\u6709\u52b9\u3067\u3042\u308a\u30012.0.5A\u306f\u7121\u52b9\u3067\u3059\u3002" }
        ,{ PROJECT_EXISTS_HEAD, "\u30d7\u30ed\u30b8\u30a7\u30af\u30c8\u30fb\u30d5\u30a1\u30a4\u30eb\u306f\u3059\u3067\u306b\u5b58\u5728\u3057\u307e\u3059" }
        ,{ PROJECT_EXISTS, "{0}\u3068\u3044\u3046\u30d7\u30ed\u30b8\u30a7\u30af\u30c8\u30fb\u30d5\u30a1\u30a4\u30eb\u306f\u3059\u3067\u306b{1}\u306b\u5b58\u5728\u3057\u307e\u3059\u3002\u30d7\u30ed\u30b8\u30a7\u30af\u30c8\u306b\u5bfe\u3057\u3066\u5225\u306e\u540d\u524d\u307e\u305f\u306f\u30c7\u30a3\u30ec\u30af\u30c8\u30ea\u3092\u6307\u5b9a\u3059\u308b\u304b\u3001\u3053\u306e\u5834\u6240\u306b\u3042\u308b\u65e2\u5b58\u306e\u30d7\u30ed\u30b8\u30a7\u30af\u30c8\u3092\u524a\u9664\u3057\u3066\u304f\u3060\u3055\u3044\u3002" }
        ,{ RESOURCE_BUNDLE_EXISTS_HEAD, "\u30ea\u30bd\u30fc\u30b9\u30fb\u30d0\u30f3\u30c9\u30eb\u30fb\u30d5\u30a1\u30a4\u30eb\u306f\u3059\u3067\u306b\u5b58\u5728\u3057\u307e\u3059" }
        ,{ RESOURCE_BUNDLE_EXISTS, "{0}\u3068\u3044\u3046\u30ea\u30bd\u30fc\u30b9\u30fb\u30d0\u30f3\u30c9\u30eb\u306f\u3059\u3067\u306b{1}\u306b\u5b58\u5728\u3057\u307e\u3059\u3002\u30ea\u30bd\u30fc\u30b9\u30fb\u30d0\u30f3\u30c9\u30eb\u306b\u5bfe\u3057\u3066\u5225\u306e\u540d\u524d\u3092\u6307\u5b9a\u3059\u308b\u304b\u3001\u65e2\u5b58\u306e\u30ea\u30bd\u30fc\u30b9\u30fb\u30d0\u30f3\u30c9\u30eb\u3092\u524a\u9664\u3057\u3066\u304f\u3060\u3055\u3044\u3002" }
        ,{ FAILED_TO_CREATE_DIRECTORY_HEAD, "\u30d7\u30ed\u30b8\u30a7\u30af\u30c8\u30fb\u30c7\u30a3\u30ec\u30af\u30c8\u30ea\u3092\u4f5c\u6210\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f" }
        ,{ FAILED_TO_CREATE_DIRECTORY_BODY, "\u30c7\u30a3\u30ec\u30af\u30c8\u30ea{0}\u3092\u4f5c\u6210\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002\u3053\u306e\u30c7\u30a3\u30ec\u30af\u30c8\u30ea\u306e\u4f5c\u6210\u6a29\u9650\u304c\u3042\u308b\u3053\u3068\u3092\u78ba\u8a8d\u3057\u3066\u304f\u3060\u3055\u3044\u3002" }
        ,{ FAILED_TO_CREATE_PROJECT_HEAD, "\u30d7\u30ed\u30b8\u30a7\u30af\u30c8\u3092\u4f5c\u6210\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f" }
        ,{ FAILED_TO_CREATE_PROJECT, "\u30d7\u30ed\u30b8\u30a7\u30af\u30c8\u30fb\u30d5\u30a1\u30a4\u30eb{0}\u3092\u4f5c\u6210\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002\u3053\u306e\u30d5\u30a1\u30a4\u30eb\u306e\u4f5c\u6210\u6a29\u9650\u304c\u3042\u308a\u3001\u5341\u5206\u306a\u9818\u57df\u3092\u4f7f\u7528\u3067\u304d\u308b\u3053\u3068\u3092\u78ba\u8a8d\u3057\u3066\u304f\u3060\u3055\u3044\u3002" }
        ,{ FAILED_TO_WRITE_MANIFEST_HEAD, "\u62e1\u5f35\u6a5f\u80fdmanifest\u3092\u4f5c\u6210\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f" }
        ,{ FAILED_TO_WRITE_MANIFEST, "\u62e1\u5f35\u6a5f\u80fdmanifest\u3092\u4f5c\u6210\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002\u3053\u306e\u30d5\u30a1\u30a4\u30eb\u306e\u4f5c\u6210\u6a29\u9650\u304c\u3042\u308a\u3001\u5341\u5206\u306a\u9818\u57df\u3092\u4f7f\u7528\u3067\u304d\u308b\u3053\u3068\u3092\u78ba\u8a8d\u3057\u3066\u304f\u3060\u3055\u3044\u3002" }
        ,{ CREATE_MANIFEST_TASK_NAME, "\u62e1\u5f35\u6a5f\u80fdmanifest\u306e\u4f5c\u6210" }
        ,{ MANIFEST_TODO, "{0}\u62e1\u5f35\u6a5f\u80fd\u306b\u3088\u308a\u63d0\u4f9b\u3055\u308c\u308b\u6a5f\u80fd\u3092\u5ba3\u8a00\u3057\u3066\u304f\u3060\u3055\u3044\u3002" }
        ,{ DETAILS, "\u8a73\u7d30: {0}" }
        ,{ CREATE_EXTENSION_PROJECT, "\u62e1\u5f35\u6a5f\u80fd\u30d7\u30ed\u30b8\u30a7\u30af\u30c8\u306e\u4f5c\u6210" }
        ,{ EXTENSION_PROPERTIES_HEADER, "\u62e1\u5f35\u6a5f\u80fd{0}\u306e\u5909\u63db\u53ef\u80fd\u306a\u30ea\u30bd\u30fc\u30b9" }
        ,{ FAILED_TO_WRITE_RESOURCE_FILE_HEAD, "\u30ea\u30bd\u30fc\u30b9\u30fb\u30d0\u30f3\u30c9\u30eb\u3092\u4f5c\u6210\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f" }
        ,{ FAILED_TO_WRITE_RESOURCE_FILE, "\u30ea\u30bd\u30fc\u30b9\u30fb\u30d0\u30f3\u30c9\u30eb\u30fb\u30d5\u30a1\u30a4\u30eb\u3092\u4f5c\u6210\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002\u3053\u306e\u30d5\u30a1\u30a4\u30eb\u306e\u4f5c\u6210\u6a29\u9650\u304c\u3042\u308a\u3001\u5341\u5206\u306a\u9818\u57df\u3092\u4f7f\u7528\u3067\u304d\u308b\u3053\u3068\u3092\u78ba\u8a8d\u3057\u3066\u304f\u3060\u3055\u3044\u3002" }
        ,{ ACTION_RUN_EXTENSION, "\u62e1\u5f35\u6a5f\u80fd\u306e\u5b9f\u884c" }
        ,{ ACTION_DEBUG_EXTENSION, "\u62e1\u5f35\u6a5f\u80fd\u306e\u30c7\u30d0\u30c3\u30b0" }
        ,{ ACTION_DEPLOY_TO_TARGET_PLATFORM, "\u30bf\u30fc\u30b2\u30c3\u30c8\u30fb\u30d7\u30e9\u30c3\u30c8\u30d5\u30a9\u30fc\u30e0\u3078\u306e\u30c7\u30d7\u30ed\u30a4" }
        ,{ ACTION_DEPLOY_TO_UPDATE_BUNDLE, "\u66f4\u65b0\u30d0\u30f3\u30c9\u30eb\u3078\u306e\u30c7\u30d7\u30ed\u30a4" }
        ,{ PGP_LOADING_SCHEMAS, "{0}\u306e\u30b9\u30ad\u30fc\u30de\u306e\u30ed\u30fc\u30c9\u4e2d" }
        ,{ PGP_NO_JAVAXIDE, "JSR-198\u306e\u57fa\u672c\u62e1\u5f35\u6a5f\u80fd\u30b9\u30ad\u30fc\u30de\u304c{0}\u306b\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3067\u3057\u305f\u3002\u62e1\u5f35\u6a5f\u80fd\u30c7\u30b6\u30a4\u30f3\u30bf\u30a4\u30e0\u306f\u3053\u306e\u30d7\u30e9\u30c3\u30c8\u30d5\u30a9\u30fc\u30e0\u306e\u62e1\u5f35\u6a5f\u80fdmanifest\u3092\u691c\u8a3c\u3067\u304d\u307e\u305b\u3093\u3002" }
        ,{ PGP_JAVAXIDE_INVALID, "{0}\u306b\u3042\u308bJSR-198\u306e\u57fa\u672c\u62e1\u5f35\u6a5f\u80fd\u30b9\u30ad\u30fc\u30de\u306f\u7121\u52b9\u3067\u3059\u3002\u8a73\u7d30: {1}\u3002" }
        ,{ PGP_MISSING_SCHEMA, "\u62e1\u5f35\u6a5f\u80fd{0}\u306b\u3088\u308a\u30ab\u30b9\u30bf\u30e0\u30fb\u30d5\u30c3\u30af\u30fb\u30b9\u30ad\u30fc\u30de{1}\u304c\u767b\u9332\u3055\u308c\u3066\u3044\u307e\u3059\u304c\u3001{2}\u306b\u5b58\u5728\u3057\u307e\u305b\u3093\u3002" }
        ,{ PGP_INVALID_SCHEMA, "\u62e1\u5f35\u6a5f\u80fd{1}\u306b\u3088\u3063\u3066\u767b\u9332\u3055\u308c\u305f\u30ab\u30b9\u30bf\u30e0\u30fb\u30d5\u30c3\u30af\u30fb\u30b9\u30ad\u30fc\u30de{0}\u306f\u7121\u52b9\u3067\u3059\u3002\u8a73\u7d30: {2}\u3002" }
        ,{ INVALID_PLATFORM_TITLE, "\u7121\u52b9\u306a\u30d7\u30e9\u30c3\u30c8\u30d5\u30a9\u30fc\u30e0" }
        ,{ INVALID_PLATFORM_HEAD, "\u9078\u629e\u3057\u305f\u30bf\u30fc\u30b2\u30c3\u30c8\u30fb\u30d7\u30e9\u30c3\u30c8\u30d5\u30a9\u30fc\u30e0\u306f\u7121\u52b9\u3067\u3059" }
        ,{ INVALID_PLATFORM, "\u9078\u629e\u3057\u305f\u30d7\u30e9\u30c3\u30c8\u30d5\u30a9\u30fc\u30e0\u306f\u8aa4\u3063\u3066\u30a4\u30f3\u30b9\u30c8\u30fc\u30eb\u3055\u308c\u3066\u3044\u308b\u304b\u3001\u8a8d\u8b58\u3067\u304d\u306a\u3044\u30d0\u30fc\u30b8\u30e7\u30f3\u306e\u88fd\u54c1\u3067\u3059\u3002\n\n{0}" }
        ,{ INVALID_CLASSNAME_HEAD, "\u30af\u30e9\u30b9\u540d\u306f\u7121\u52b9\u3067\u3059" }
        ,{ INVALID_CLASSNAME, "\u6307\u5b9a\u3055\u308c\u305f\u30af\u30e9\u30b9\u306f\u3001\u6709\u52b9\u306a\u5b8c\u5168\u4fee\u98feJava\u30af\u30e9\u30b9\u540d\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002\u305f\u3068\u3048\u3070org.acme.MyClass\u306e\u3088\u3046\u306b\u3001\u65b0\u898f\u307e\u305f\u306f\u65e2\u5b58\u306eJava\u30af\u30e9\u30b9\u306e\u540d\u524d\u3092\u5165\u529b\u3057\u3066\u304f\u3060\u3055\u3044\u3002" }
        ,{ HANDLER_CLASS_EXISTS_HEAD, "\u6307\u5b9a\u3055\u308c\u305f\u30af\u30e9\u30b9\u306f{0}\u3067\u306f\u3042\u308a\u307e\u305b\u3093" }
        ,{ HANDLER_CLASS_EXISTS, "\u6307\u5b9a\u3055\u308c\u305f\u30af\u30e9\u30b9\u306f\u3059\u3067\u306b\u5b58\u5728\u3057\u307e\u3059\u304c\u3001{0}\u3092\u62e1\u5f35\u3082\u5b9f\u88c5\u3082\u3057\u306a\u3044\u305f\u3081\u3001\u4f7f\u7528\u3067\u304d\u307e\u305b\u3093\u3002" }
        ,{ ADD_HOOK_HANDLER, "\u30d5\u30c3\u30af\u30fb\u30cf\u30f3\u30c9\u30e9\u306e\u8ffd\u52a0" }
        ,{ HANDLER_CLASS_ERROR_HEAD, "\u65b0\u898f\u30cf\u30f3\u30c9\u30e9\u30fb\u30af\u30e9\u30b9\u3092\u4f5c\u6210\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f" }
        ,{ HANDLER_CLASS_ERROR, "\u65b0\u898f\u30cf\u30f3\u30c9\u30e9\u30fb\u30af\u30e9\u30b9\u3092\u30c7\u30a3\u30b9\u30af\u3078\u66f8\u304d\u8fbc\u3082\u3046\u3068\u3057\u305f\u969b\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" }
        ,{ INVALID_LOCALNAME_HEAD, "\u30ed\u30fc\u30ab\u30eb\u540d\u306f\u7121\u52b9\u3067\u3059" }
        ,{ INVALID_LOCALNAME, "\u6307\u5b9a\u3055\u308c\u305f\u30ed\u30fc\u30ab\u30eb\u540d\u306f\u6709\u52b9\u306aXML\u975e\u4fee\u98fe\u30ed\u30fc\u30ab\u30eb\u8981\u7d20\u540d\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002\u305f\u3068\u3048\u3070my-hook\u306e\u3088\u3046\u306b\u3001\u6709\u52b9\u306a\u30ed\u30fc\u30ab\u30eb\u540d\u3092\u6307\u5b9a\u3057\u3066\u304f\u3060\u3055\u3044\u3002" }
        ,{ INVALID_NAMESPACE_HEAD, "\u30cd\u30fc\u30e0\u30b9\u30da\u30fc\u30b9\u304c\u7121\u52b9\u3067\u3059"}
        ,{ INVALID_NAMESPACE, "\u6307\u5b9a\u3055\u308c\u305f\u30cd\u30fc\u30e0\u30b9\u30da\u30fc\u30b9URI\u306f\u6709\u52b9\u306aURI\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002urn://xmlns.acme.org/hooks\u306e\u3088\u3046\u306a\u6709\u52b9\u306a\u30cd\u30fc\u30e0\u30b9\u30da\u30fc\u30b9URI\u3092\u6307\u5b9a\u3057\u3066\u304f\u3060\u3055\u3044"}
        ,{ CLASS_EXISTS_HEAD, "{0}\u3068\u3044\u3046\u30af\u30e9\u30b9\u306f\u3059\u3067\u306b\u5b58\u5728\u3057\u307e\u3059\u3002" }
        ,{ CLASS_EXISTS, "{0}\u3068\u3044\u3046\u30af\u30e9\u30b9\u306f\u3059\u3067\u306b\u5b58\u5728\u3057\u3066\u304a\u308a\u3001\u73fe\u5728\u306e\u30d7\u30ed\u30b8\u30a7\u30af\u30c8\u304b\u3089\u53c2\u7167\u53ef\u80fd\u3067\u3059\u3002\u307e\u3060\u5b58\u5728\u3057\u306a\u3044\u30af\u30e9\u30b9\u540d\u3092\u6307\u5b9a\u3057\u3066\u304f\u3060\u3055\u3044\u3002\u6307\u5b9a\u3059\u308b\u3068\u3001\u65b0\u3057\u3044Java\u30d5\u30a1\u30a4\u30eb\u304c\u81ea\u52d5\u7684\u306b\u4f5c\u6210\u3055\u308c\u307e\u3059\u3002" }
        ,{ BAD_IDENTIFIER_HEAD, "\u8b58\u5225\u5b50\u304c\u6709\u52b9\u3067\u306f\u3042\u308a\u307e\u305b\u3093" }
        ,{ BAD_IDENTIFIER, "\u6709\u52b9\u306a\u8b58\u5225\u5b50\u306f\u3001A-Z\u304a\u3088\u3073a-z\u306e\u6587\u5b57\u30010-9\u306e\u6570\u5b57\u3001_ (\u30a2\u30f3\u30c0\u30fc\u30b9\u30b3\u30a2)\u304a\u3088\u3073. (\u30d4\u30ea\u30aa\u30c9)\u304b\u3089\u306a\u308a\u307e\u3059\u3002\u305f\u3068\u3048\u3070org.foo.someId\u306f\u6709\u52b9\u3067\u3059\u304c\u3001org.*.bar\u306f\u6709\u52b9\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002" }
        ,{ EXTENSION_DEPLOYMENT_PROFILE, "\u62e1\u5f35\u6a5f\u80fd" }
        ,{ CREATE_ADDIN, "\u30a2\u30c9\u30a4\u30f3\u306e\u4f5c\u6210" }
        ,{ CREATE_ACTION, "\u30a2\u30af\u30b7\u30e7\u30f3\u306e\u4f5c\u6210" }
        ,{ CREATE_WIZARD, "\u30a6\u30a3\u30b6\u30fc\u30c9\u306e\u4f5c\u6210" }
        ,{ UNABLE_TO_RUN, "\u62e1\u5f35\u6a5f\u80fd\u3092\u5b9f\u884c\u3067\u304d\u307e\u305b\u3093" }
        ,{ MISSING_CONFIG_TITLE, "\u30bf\u30fc\u30b2\u30c3\u30c8\u30fb\u30d7\u30e9\u30c3\u30c8\u30d5\u30a9\u30fc\u30e0\u306e\u88fd\u54c1\u69cb\u6210\u304c\u3042\u308a\u307e\u305b\u3093" }
        ,{ MISSING_CONFIG, "\u88fd\u54c1\u69cb\u6210\u30d5\u30a1\u30a4\u30eb\u304c{0}\u3067\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3067\u3057\u305f\u3002 " }
        ,{ CONFIG_UNREADABLE_TITLE, "\u30bf\u30fc\u30b2\u30c3\u30c8\u30fb\u30d7\u30e9\u30c3\u30c8\u30d5\u30a9\u30fc\u30e0\u306e\u88fd\u54c1\u69cb\u6210\u3092\u8aad\u307f\u53d6\u308c\u307e\u305b\u3093\u3067\u3057\u305f" }
        ,{ CONFIG_UNREADABLE, "\u30d7\u30e9\u30c3\u30c8\u30d5\u30a9\u30fc\u30e0\u88fd\u54c1\u69cb\u6210\u3092\u8aad\u8fbc\u307f\u4e2d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002\u3053\u306e\u88fd\u54c1\u306f\u62e1\u5f35\u6a5f\u80fd\u30c7\u30b6\u30a4\u30f3\u30bf\u30a4\u30e0\u3068\u306e\u4e92\u63db\u6027\u304c\u306a\u3044\u53ef\u80fd\u6027\u304c\u3042\u308a\u307e\u3059\u3002" }
        ,{ RUN_ISSUES_TITLE, "\u4e92\u63db\u6027\u306e\u554f\u984c" }
        ,{ RUN_ISSUES, "\u30bf\u30fc\u30b2\u30c3\u30c8\u30fb\u30d7\u30e9\u30c3\u30c8\u30d5\u30a9\u30fc\u30e0\u306b\u306f\u3001\u30ea\u30bd\u30fc\u30b9\u30fb\u30d0\u30f3\u30c9\u30eb\u3092\u4f7f\u7528\u3059\u308b\u62e1\u5f35\u6a5f\u80fdmanifest\u3067\u62e1\u5f35\u6a5f\u80fd\u3092\u5b9f\u884c\u3059\u308b\u3068\u304d\u3001\u65e2\u77e5\u306e\u4e92\u63db\u6027\u306e\u554f\u984c\u304c\u3042\u308a\u307e\u3059\u3002\u3053\u306e\u62e1\u5f35\u6a5f\u80fd\u3092JDeveloper\u304b\u3089\u5b9f\u884c\u3059\u308b\u3068\u3001\u4f8b\u5916\u304c\u767a\u751f\u3059\u308b\u53ef\u80fd\u6027\u304c\u3042\u308a\u307e\u3059\u3002\n\n \u624b\u52d5\u3067\u3053\u306e\u62e1\u5f35\u6a5f\u80fd\u3092\u30c7\u30d7\u30ed\u30a4\u3057\u3066\u30bf\u30fc\u30b2\u30c3\u30c8\u30fb\u30d7\u30e9\u30c3\u30c8\u30d5\u30a9\u30fc\u30e0\u3092\u5b9f\u884c\u3059\u308b\u3053\u3068\u3092\u304a\u85a6\u3081\u3057\u307e\u3059\u3002\n\n \u3053\u306e\u62e1\u5f35\u6a5f\u80fd\u3092\u5b9f\u884c\u307e\u305f\u306f\u30c7\u30d0\u30c3\u30b0\u3057\u307e\u3059\u304b\u3002" }
        ,{ CREATE_HSA, "\u30cf\u30c3\u30b7\u30e5\u69cb\u9020\u30a2\u30c0\u30d7\u30bf\u306e\u4f5c\u6210" }
        ,{ BAD_DM_HEAD, "\u30c7\u30fc\u30bf\u30fb\u30e2\u30c7\u30eb\u304c\u6709\u52b9\u3067\u306f\u3042\u308a\u307e\u305b\u3093" }
        ,{ BAD_DM_DETAIL, "\u30c7\u30fc\u30bf\u30fb\u30e2\u30c7\u30eb\u30fb\u30af\u30e9\u30b9\u304c\u7121\u52b9\u3067\u3059\u3002oracle.javatools.data.HashStructureAdapter\u306e\u65e2\u5b58\u30b5\u30d6\u30af\u30e9\u30b9\u306e\u5b8c\u5168\u4fee\u98fe\u30af\u30e9\u30b9\u540d\u3092\u6307\u5b9a\u3059\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002\u3053\u306e\u30af\u30e9\u30b9\u306b\u306f\u3001PropertyStorage\u30d1\u30e9\u30e1\u30fc\u30bf\u3092\u4f7f\u7528\u3057\u3066\u30c7\u30fc\u30bf\u30fb\u30e2\u30c7\u30eb\u30fb\u30af\u30e9\u30b9\u306e\u30a4\u30f3\u30b9\u30bf\u30f3\u30b9\u3092\u8fd4\u3059public static getInstance()\u30e1\u30bd\u30c3\u30c9\u304c\u5fc5\u8981\u3067\u3059\u3002\u65b0\u3057\u3044\u30c7\u30fc\u30bf\u30fb\u30e2\u30c7\u30eb\u3092\u4f5c\u6210\u3059\u308b\u306b\u306f\u3001\u30c7\u30fc\u30bf\u30fb\u30e2\u30c7\u30eb\u306e\u4f5c\u6210\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060\u3055\u3044\u3002" }
        ,{ ADD_HSA_PROPERTY_TITLE, "\u30d7\u30ed\u30d1\u30c6\u30a3\u3092HashStructureAdapter\u306b\u8ffd\u52a0" }
        ,{ INVALID_DEFAULT_SUMMARY, "\u30c7\u30d5\u30a9\u30eb\u30c8\u5024\u304c\u3053\u306e\u30bf\u30a4\u30d7\u3067\u306f\u7121\u52b9\u3067\u3059" }
        ,{ INVALID_DEFAULT, "\u6307\u5b9a\u3055\u308c\u305f\u30c7\u30d5\u30a9\u30eb\u30c8\u5024\u306f\u3001\u6307\u5b9a\u306e\u30bf\u30a4\u30d7\u306b\u6709\u52b9\u306a\u5024\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002\u30d6\u30fc\u30eb\u30fb\u30bf\u30a4\u30d7\u306e\u30c7\u30d5\u30a9\u30eb\u30c8\u5024\u306ftrue\u304bfalse\u306b\u3059\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002\u6570\u5024\u30bf\u30a4\u30d7\u306e\u5834\u5408\u306f\u3001\u6709\u52b9\u306a\u6570\u5024\u3067\u3042\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002" }
        ,{ HSA_NAME, "\u540d\u524d(&N):" }
        ,{ HSA_TYPE, "\u30bf\u30a4\u30d7(&T):" }
        ,{ HSA_DEFAULT, "\u30c7\u30d5\u30a9\u30eb\u30c8(&D):" }
        ,{ MEMBERS_EXIST_SUMMARY, "\u30d7\u30ed\u30d1\u30c6\u30a3\u306f\u3059\u3067\u306b\u5b58\u5728\u3057\u307e\u3059" }
        ,{ MEMBERS_EXIST, "\u6307\u5b9a\u3055\u308c\u305f\u540d\u524d\u306e\u30d7\u30ed\u30d1\u30c6\u30a3\u306f\u3001\u3059\u3067\u306bHashStructureAdapter\u306b\u5b58\u5728\u3057\u307e\u3059\u3002" }
        
        // Rules messages
        ,{ CATEGORY_EXTENSION_LABEL, "\u62e1\u5f35\u6a5f\u80fd\u306e\u958b\u767a" }
        ,{ CATEGORY_EXTENSION_TIP, "\u62e1\u5f35\u6a5f\u80fd\u306e\u958b\u767a" }
        ,{ CATEGORY_EXTENSION_DESCRIPTION, "IDE\u62e1\u5f35\u6a5f\u80fd\u958b\u767a\u306b\u56fa\u6709\u306e\u30b3\u30fc\u30c9\u30fb\u30a2\u30b7\u30b9\u30c8\u304a\u3088\u3073\u8b66\u544a\u3078\u306e\u30a2\u30af\u30bb\u30b9\u3092\u63d0\u4f9b\u3059\u308b\u30eb\u30fc\u30eb\u3002" }
        ,{ RULE_EXTENSION_CLASS_ASSIST_LABEL, "\u62e1\u5f35\u6a5f\u80fd\u30af\u30e9\u30b9" }
        ,{ RULE_EXTENSION_CLASS_ASSIST_DESCRIPTION, "<html>\u62e1\u5f35\u6a5f\u80fd\u306e\u958b\u767a\u30af\u30e9\u30b9\u306b\u9069\u7528\u3055\u308c\u308b\u3082\u306e\u3092\u88dc\u5b8c\u3057\u307e\u3059\u3002</html>" }
        ,{ RULE_EXTENSION_CLASS_ASSIST_MESSAGE, "\u62e1\u5f35\u6a5f\u80fd\u30af\u30e9\u30b9\u30fb\u30a2\u30b7\u30b9\u30bf\u30f3\u30b9" }         
        ,{ TRANSFORM_EXTENSION_ADD_HSA_PROPERTY_LABEL, "\u30d7\u30ed\u30d1\u30c6\u30a3\u3092HashStructureAdapter\u306b\u8ffd\u52a0..." }
    };
}
