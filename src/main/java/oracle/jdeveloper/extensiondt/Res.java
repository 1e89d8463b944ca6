/*
 * Supplies the extension design time's user-visible strings as a list-based resource bundle keyed
 * by plain strings. The static getBundle loads the bundle named after this class once through
 * ResourceBundle.getBundle and caches it in instance, and get, res and format all read through
 * that cached bundle. The contents table pairs each key with its English text, and the public
 * String constants repeat those keys so callers can name them without typing literals. format
 * passes the looked-up pattern to MessageFormat, which fills {0}, {1} and so on from its arguments
 * in order.
 */
package oracle.jdeveloper.extensiondt;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Locale variants such as Res_en subclass this class and inherit getContents, so one table serves
 * both the base bundle and the English lookup.
 */
public class Res extends ListResourceBundle
{
  /**
   * Loads the bundle on first use with the default locale at that moment; for an English default
   * locale the lookup can pick Res_en, and with no closer match it falls back to this base class.
   * Later calls return the cached instance even if the default locale changes, because the null
   * check lets the lookup run only once.
   */
  public final static ResourceBundle getBundle()
  {
    if ( instance == null )
      instance = ResourceBundle.getBundle("oracle.jdeveloper.extensiondt.Res");
    return instance;
  }

  /**
   * Returns the raw text for a key with no placeholder or quote processing, so {0} stays literal
   * and HANDLER_CLASS_EXISTS comes back with its doubled apostrophe; ResourceBundle.getString
   * throws MissingResourceException for a key absent from contents and NullPointerException for a
   * null key.
   */
  public static String get(final String s)
  {
    return getBundle().getString(s);
  }
  
  /**
   * Gives the same result as get; both names resolve through the one cached bundle.
   */
  public static String res(final String s)
  {
    return get(s);
  }
  
  /**
   * Formats the looked-up pattern with MessageFormat: format(INSTALL_DIR_NOT_FOUND, "work") yields
   * "Installation directory work not found.", and the pattern can''t in HANDLER_CLASS_EXISTS
   * becomes can't. A lone apostrophe, as in MISSING_CONFIG_TITLE, opens a quoted span and is
   * dropped, so such texts read correctly only through get. Too few arguments leave the
   * placeholder, such as {1}, in the output.
   */
  public static String format(final String s,Object... args)
  {
    return MessageFormat.format(get(s),args);
  }

  /**
   * ListResourceBundle calls this to build its key lookup; it returns the shared static table
   * itself, so Res and Res_en instances answer from the same rows.
   */
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Cached bundle set by the first getBundle call; null until then.
   */
  private static ResourceBundle instance;
  /**
   * Rows of {key, text}; every key named by a constant below must appear here, or get throws for
   * it. Placeholders such as {0} are filled only by format, and doubled apostrophes are
   * MessageFormat escapes. Adjacent literals joined with + become one text, as in INVALID_DEFAULT.
   * The trailing comma inside the last row is allowed by Java array initializers and still leaves
   * that row two elements long.
   */
  final static Object[][] contents = new Object[][]{
    {"EXTENSION_NAME",                 "Extension Designtime Core"},
    {"EXTENSION_OWNER",                "Example Vendor"},

    {"INSTALL_DIR_NOT_FOUND",           "Installation directory {0} not found."},
    {"IDE_EXTENSIONS_NOT_FOUND",        "No ide/extensions found in {0}."},
    {"NO_BOOT_FILE_FOUND",              "Unable to find a product boot file."},
    {"ERROR_READING_BOOT_FILE",         "An error occurred reading the product boot file, {0} : {1}."},
    {"NO_PRODUCT_ID",                   "The product boot file {0} does not specify the ide.product property."},

    {"INVALID_VERSION_HEAD",            "Invalid version number"},
    {"INVALID_VERSION",                 "An extension version number must consist of only digits or periods. Example: 11.1.0 is valid, 2.0.5A is not."},

    {"PROJECT_EXISTS_HEAD",             "Project file already exists"},
    {"PROJECT_EXISTS",                  "A project file called {0} already exists in {1}. Provide a different name or directory for the project, or remove the existing project at this location."},

    {"RESOURCE_BUNDLE_EXISTS_HEAD",     "Resource bundle file already exists"},
    {"RESOURCE_BUNDLE_EXISTS",          "A resource bundle called {0} already exists in {1}. Provide a different name for the resource bundle, or remove the existing resource bundle."},

    {"FAILED_TO_CREATE_DIRECTORY_HEAD", "The project directory could not be created"},
    {"FAILED_TO_CREATE_DIRECTORY_BODY", "The directory {0} could not be created. Check that you have permission to create this directory."},

    {"FAILED_TO_CREATE_PROJECT_HEAD",   "Project could not be created"},
    {"FAILED_TO_CREATE_PROJECT",        "The project file {0} could not be created. Check that you have permission to create this file, and that sufficient space is available."},

    {"FAILED_TO_WRITE_MANIFEST_HEAD",   "Extension manifest could not be created"},
    {"FAILED_TO_WRITE_MANIFEST",        "The extension manifest could not be created. Check that you have permission to create this file, and that sufficient space is available."},
    {"CREATE_MANIFEST_TASK_NAME",       "Create extension manifest"},
    {"MANIFEST_TODO",                   "Declare functionality provided by the {0} extension."},

    {"DETAILS",                         "Details: {0}"},
    
    // Properties file resource bundle
    {"CREATE_EXTENSION_PROJECT",        "Create Extension Project"},
    {"EXTENSION_PROPERTIES_HEADER",     "Translatable resources for extension {0}"},
    {"FAILED_TO_WRITE_RESOURCE_FILE_HEAD",   "Resource bundle could not be created"},
    {"FAILED_TO_WRITE_RESOURCE_FILE",        "The resource bundle file could not be created. Check that you have permission to create this file, and that sufficient space is available."},

    {"ACTION_RUN_EXTENSION",             "Run Extension"},
    {"ACTION_DEBUG_EXTENSION",           "Debug Extension"},
    {"ACTION_DEPLOY_TO_TARGET_PLATFORM", "Deploy to Target Platform"},
    {"ACTION_DEPLOY_TO_UPDATE_BUNDLE",   "Deploy to Update Bundle"},
    
    {"PGP_LOADING_SCHEMAS",    "Loading schemas for {0}"},
    {"PGP_NO_JAVAXIDE",        "The base JSR-198 extension schema was not found at {0}. The extension design time is unable to validate extension manifests for this platform."},
    {"PGP_JAVAXIDE_INVALID",   "The base JSR-198 extension schema at {0} is invalid. Details: {1}."},
    {"PGP_MISSING_SCHEMA",     "Extension {0} registers custom hook schema {1}, but it does not exist at {2}."},
    {"PGP_INVALID_SCHEMA",     "Custom hook schema {0} registered by extension {1} is invalid. Details: {2}."},
    
    
    {"INVALID_PLATFORM_TITLE",   "Invalid Platform"},
    {"INVALID_PLATFORM_HEAD",   "The selected target platform is invalid"},
    {"INVALID_PLATFORM",        "The selected platform may be incorrectly installed, or an unrecognized version of the product.\n\n{0}"},

    {"INVALID_CLASSNAME_HEAD",  "The class name is invalid"},
    {"INVALID_CLASSNAME",       "The specified class is not a valid fully qualified Java class name. Enter the name of a new or existing Java class, for example: org.acme.MyClass."},

    {"HANDLER_CLASS_EXISTS_HEAD",   "The specified class is not a {0}"},
    {"HANDLER_CLASS_EXISTS",        "The specified class already exists, but can''t be used because it does not extend or implement {0}."},

    {"ADD_HOOK_HANDLER",            "Add Hook Handler"},

    {"HANDLER_CLASS_ERROR_HEAD",    "A new handler class couldn't be created"},
    {"HANDLER_CLASS_ERROR",         "An error occurred trying to write a new handler class to disk."},

    {"INVALID_LOCALNAME_HEAD",      "The local name is invalid"},
    {"INVALID_LOCALNAME",           "The specified local name is not a valid XML non-qualified local element name. Provide a valid local name, for example: my-hook."},

    {"INVALID_NAMESPACE_HEAD",      "The namespace is invalid"},
    {"INVALID_NAMESPACE",           "The specified namespace URI is not a valid URI. Provide a valid namespace URI, for example: urn://xmlns.acme.org/hooks"},

    {"CLASS_EXISTS_HEAD",           "A class called {0} already exists."},
    {"CLASS_EXISTS",                "A class called {0} already exists and is visible to the current project. Specify a class name that does not already exist, and a new java file will be created for it automatically."},
    
    {"BAD_IDENTIFIER_HEAD",         "The identifier is not valid"},
    {"BAD_IDENTIFIER",              "A valid identifier consists of the characters A-Z, and a-z; the digits 0-9; and the symbols _ (underscore) and . (period). For example: org.foo.someId is valid, org.*.bar is not."},

    {"EXTENSION_DEPLOYMENT_PROFILE",    "Extension"},
    {"CREATE_ADDIN",                    "Create Addin"},
    {"CREATE_ACTION",                   "Create Action"},
    {"CREATE_WIZARD",                   "Create Wizard"},

    {"UNABLE_TO_RUN",                   "Unable to Run Extension"},
    {"MISSING_CONFIG_TITLE",            "The target platform's product configuration is missing"},
    {"MISSING_CONFIG",                  "No product configuration file was found at {0}. "},
    {"CONFIG_UNREADABLE_TITLE",         "The target platform's product configuration could not be read"},
    {"CONFIG_UNREADABLE",               "An error occurred while reading the platform product configuration. This product may be incompatible with the extension design time."},
    
    {"RUN_ISSUES_TITLE",                "Compatibility Issue"},
    {"RUN_ISSUES",                      "The target platform has known compatibility issues when running extensions with extension manifests which use resource bundles. If you run this extension from JDeveloper, you may encounter exceptions.\n\n Deploying this extension and running the target platform manually is recommended.\n\n Are you sure you want to run or debug this extension?"},
   
    {"CREATE_HSA",            "Create Hash Structure Adapter"},
    
    {"BAD_DM_HEAD",           "The data model is not valid"},
    {"BAD_DM_DETAIL",         "The data model class is not valid. You must specify the fully qualified class name of an existing subclass of oracle.javatools.data.HashStructureAdapter. The class must have a public static getInstance() method which takes a PropertyStorage parameter and returns an instance of the data model class."+"To create a new data model, click the create data model button."},
    
    {"ADD_HSA_PROPERTY_TITLE","Add Property to HashStructureAdapter"},
    
    {"INVALID_DEFAULT_SUMMARY", "The default value is invalid for this type"},
   {"INVALID_DEFAULT",        
    "The specified default value is not a valid value for the given type. "+
      "The default value for a boolean type must be true or false. For a "+
      "numeric type, it must be a valid numeric value."},
    {"HSA_NAME",               "&Name:"},
    {"HSA_TYPE",               "&Type:"},
    {"HSA_DEFAULT",            "&Default:"},
    
    {"MEMBERS_EXIST_SUMMARY",   "The property already exists"},
    {"MEMBERS_EXIST",           "A property with the specified name already exists in the HashStructureAdapter."},
    
    {"category.extension.label",         "Extension Development"}, 
    {"category.extension.tip",           "Extension Development"}, 
    {"category.extension.description",   "Rules which provide access to code assists and warnings specific to IDE extension development."}, 
    
    {"rule.extension-class-assist.label",         "Extension Classes"}, 
    {"rule.extension-class-assist.description",   "<html>Assists which apply to extension development classes.</html>"}, 
    {"rule.extension-class-assist.message",       "Extension class assistance"}, 
    
    {"transform.extension-add-hsa-property.label", "Add Property to HashStructureAdapter...",},
  };
  
  // ProductBundle
  public final static String EXTENSION_NAME                 = "EXTENSION_NAME";
  /**
   * Each constant's value is the identical key string used in contents, so
   * Res.get(Res.EXTENSION_OWNER) and Res.get("EXTENSION_OWNER") read the same row; renaming a key
   * means changing both the row and the constant's value.
   */
  public final static String EXTENSION_OWNER                = "EXTENSION_OWNER";
  
  // ExtensionDT
  public final static String INSTALL_DIR_NOT_FOUND          = "INSTALL_DIR_NOT_FOUND";
  public final static String IDE_EXTENSIONS_NOT_FOUND       = "IDE_EXTENSIONS_NOT_FOUND";
  public final static String NO_BOOT_FILE_FOUND             = "NO_BOOT_FILE_FOUND";
  /**
   * This pattern takes two arguments, filling {0} and {1} in order, so call format with both.
   */
  public final static String ERROR_READING_BOOT_FILE        = "ERROR_READING_BOOT_FILE";
  public final static String NO_PRODUCT_ID                  = "NO_PRODUCT_ID";
  /**
   * INVALID_VERSION_HEAD is the short heading and INVALID_VERSION the full explanation; most _HEAD
   * keys pair this way, while FAILED_TO_CREATE_DIRECTORY_HEAD pairs with a key ending in _BODY and
   * BAD_DM_HEAD with one ending in _DETAIL.
   */
  public final static String INVALID_VERSION_HEAD           = "INVALID_VERSION_HEAD";
  public final static String INVALID_VERSION                = "INVALID_VERSION";
  public final static String PROJECT_EXISTS_HEAD            = "PROJECT_EXISTS_HEAD";
  /**
   * Takes two arguments: {0} is the project file name and {1} the directory, in that order.
   */
  public final static String PROJECT_EXISTS                 = "PROJECT_EXISTS";
  public final static String RESOURCE_BUNDLE_EXISTS_HEAD    = "RESOURCE_BUNDLE_EXISTS_HEAD";
  public final static String RESOURCE_BUNDLE_EXISTS         = "RESOURCE_BUNDLE_EXISTS";
  public final static String FAILED_TO_CREATE_DIRECTORY_HEAD= "FAILED_TO_CREATE_DIRECTORY_HEAD";
  /**
   * Named with _BODY rather than the bare key, unlike its neighbours, so look it up by this
   * constant.
   */
  public final static String FAILED_TO_CREATE_DIRECTORY_BODY= "FAILED_TO_CREATE_DIRECTORY_BODY";
  public final static String FAILED_TO_CREATE_PROJECT_HEAD  = "FAILED_TO_CREATE_PROJECT_HEAD";
  public final static String FAILED_TO_CREATE_PROJECT       = "FAILED_TO_CREATE_PROJECT";
  public final static String FAILED_TO_WRITE_MANIFEST_HEAD  = "FAILED_TO_WRITE_MANIFEST_HEAD";
  public final static String FAILED_TO_WRITE_MANIFEST       = "FAILED_TO_WRITE_MANIFEST";
  public final static String CREATE_MANIFEST_TASK_NAME      = "CREATE_MANIFEST_TASK_NAME";
  public final static String MANIFEST_TODO                  = "MANIFEST_TODO";
  public final static String DETAILS                        = "DETAILS";
  public final static String CREATE_EXTENSION_PROJECT       = "CREATE_EXTENSION_PROJECT";
  public final static String EXTENSION_PROPERTIES_HEADER    = "EXTENSION_PROPERTIES_HEADER";
  public final static String FAILED_TO_WRITE_RESOURCE_FILE_HEAD = "FAILED_TO_WRITE_RESOURCE_FILE_HEAD";
  public final static String FAILED_TO_WRITE_RESOURCE_FILE      = "FAILED_TO_WRITE_RESOURCE_FILE";

  /**
   * Labels for four actions; none of these texts carries a placeholder.
   */
  public final static String ACTION_RUN_EXTENSION             = "ACTION_RUN_EXTENSION";
  public final static String ACTION_DEBUG_EXTENSION           = "ACTION_DEBUG_EXTENSION";
  public final static String ACTION_DEPLOY_TO_TARGET_PLATFORM = "ACTION_DEPLOY_TO_TARGET_PLATFORM";
  public final static String ACTION_DEPLOY_TO_UPDATE_BUNDLE   = "ACTION_DEPLOY_TO_UPDATE_BUNDLE";

  public final static String PGP_LOADING_SCHEMAS       = "PGP_LOADING_SCHEMAS";
  public final static String PGP_NO_JAVAXIDE           = "PGP_NO_JAVAXIDE";
  public final static String PGP_JAVAXIDE_INVALID      = "PGP_JAVAXIDE_INVALID";
  /**
   * Takes three arguments, extension first and schema second, while PGP_INVALID_SCHEMA below takes
   * the schema first and the extension second, so check each pattern before passing values.
   */
  public final static String PGP_MISSING_SCHEMA        = "PGP_MISSING_SCHEMA";
  public final static String PGP_INVALID_SCHEMA        = "PGP_INVALID_SCHEMA";
  
  public final static String INVALID_PLATFORM_TITLE  = "INVALID_PLATFORM_TITLE";
  public final static String INVALID_PLATFORM_HEAD   = "INVALID_PLATFORM_HEAD";
  /**
   * Its text ends with a blank line followed by {0}, so the caller's detail appears as a separate
   * paragraph.
   */
  public final static String INVALID_PLATFORM        = "INVALID_PLATFORM";
  public final static String INVALID_CLASSNAME_HEAD  = "INVALID_CLASSNAME_HEAD";
  public final static String INVALID_CLASSNAME       = "INVALID_CLASSNAME";
  /**
   * Both this heading and its body take {0}, so each needs format with the same type name.
   */
  public final static String HANDLER_CLASS_EXISTS_HEAD = "HANDLER_CLASS_EXISTS_HEAD";
  /**
   * The doubled apostrophe means this text shows correctly only through format.
   */
  public final static String HANDLER_CLASS_EXISTS    = "HANDLER_CLASS_EXISTS";
  public final static String ADD_HOOK_HANDLER        = "ADD_HOOK_HANDLER";
  public final static String HANDLER_CLASS_ERROR_HEAD= "HANDLER_CLASS_ERROR_HEAD";
  public final static String HANDLER_CLASS_ERROR     = "HANDLER_CLASS_ERROR";
  public final static String INVALID_LOCALNAME_HEAD  = "INVALID_LOCALNAME_HEAD";
  public final static String INVALID_LOCALNAME       = "INVALID_LOCALNAME";
  public final static String INVALID_NAMESPACE_HEAD  = "INVALID_NAMESPACE_HEAD";
  public final static String INVALID_NAMESPACE       = "INVALID_NAMESPACE";
  /**
   * Heading and body both take the class name as {0}.
   */
  public final static String CLASS_EXISTS_HEAD       = "CLASS_EXISTS_HEAD";
  public final static String CLASS_EXISTS            = "CLASS_EXISTS";
  public final static String BAD_IDENTIFIER_HEAD     = "BAD_IDENTIFIER_HEAD";
  public final static String BAD_IDENTIFIER          = "BAD_IDENTIFIER";
  
  public final static String EXTENSION_DEPLOYMENT_PROFILE = "EXTENSION_DEPLOYMENT_PROFILE";
  public final static String CREATE_ADDIN = "CREATE_ADDIN";
  public final static String CREATE_ACTION = "CREATE_ACTION";
  public final static String CREATE_WIZARD = "CREATE_WIZARD";
  
  
  public final static String UNABLE_TO_RUN           = "UNABLE_TO_RUN";
  /**
   * This text and CONFIG_UNREADABLE_TITLE contain a lone apostrophe, so read them with get;
   * through format the apostrophe would be dropped.
   */
  public final static String MISSING_CONFIG_TITLE    = "MISSING_CONFIG_TITLE";
  public final static String MISSING_CONFIG          = "MISSING_CONFIG";
  public final static String CONFIG_UNREADABLE_TITLE = "CONFIG_UNREADABLE_TITLE";
  public final static String CONFIG_UNREADABLE       = "CONFIG_UNREADABLE";
  public final static String RUN_ISSUES_TITLE        = "RUN_ISSUES_TITLE";
  /**
   * The text has embedded blank lines between paragraphs and no placeholders.
   */
  public final static String RUN_ISSUES              = "RUN_ISSUES";
  
  public final static String CREATE_HSA              = "CREATE_HSA";
  public final static String BAD_DM_HEAD             = "BAD_DM_HEAD";
  public final static String BAD_DM_DETAIL           = "BAD_DM_DETAIL";
  
  public final static String ADD_HSA_PROPERTY_TITLE  = "ADD_HSA_PROPERTY_TITLE";
  public final static String INVALID_DEFAULT_SUMMARY = "INVALID_DEFAULT_SUMMARY";
  public final static String INVALID_DEFAULT         = "INVALID_DEFAULT";
  public final static String HSA_NAME                = "HSA_NAME";
  public final static String HSA_TYPE                = "HSA_TYPE";
  public final static String HSA_DEFAULT             = "HSA_DEFAULT";
  public final static String MEMBERS_EXIST_SUMMARY   = "MEMBERS_EXIST_SUMMARY";
  public final static String MEMBERS_EXIST           = "MEMBERS_EXIST";
  
  /**
   * Dotted lowercase keys: the constant names swap dots and hyphens for underscores and upper-case
   * them, but each value stays the dotted key that contents uses.
   */
  public final static String CATEGORY_EXTENSION_LABEL       = "category.extension.label";
  public final static String CATEGORY_EXTENSION_TIP         = "category.extension.tip";
  public final static String CATEGORY_EXTENSION_DESCRIPTION = "category.extension.description";
  
  public final static String RULE_EXTENSION_CLASS_ASSIST_LABEL       = "rule.extension-class-assist.label";
  /**
   * This text is wrapped in html tags; get returns the markup unchanged.
   */
  public final static String RULE_EXTENSION_CLASS_ASSIST_DESCRIPTION = "rule.extension-class-assist.description";
  public final static String RULE_EXTENSION_CLASS_ASSIST_MESSAGE    = "rule.extension-class-assist.message";
  
  public final static String TRANSFORM_EXTENSION_ADD_HSA_PROPERTY_LABEL  = "transform.extension-add-hsa-property.label";
  
}
