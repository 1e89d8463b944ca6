/*
 * Holds constant XmlKey paths that locate elements and attributes in an extension manifest, for
 * use with the XML metadata API. Each element key is an array of qualified names that runs from
 * the root extension element down to its target. Each attribute key pairs the extension element
 * with an unqualified attribute name. Three helpers at the end give each name its namespace: one
 * namespace covers most of the path, a second covers the jdeveloper-hook subtree, and a third
 * covers the settings-ui-hook subtree.
 */
package oracle.jdeveloper.extensiondt;

import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.metadata.ImmutableXmlKey;
import oracle.bali.xml.metadata.XmlKey;

public final class XmlKeys {
  /**
   * A path with a single name: the root extension element, which starts every other key here.
   */
  public static final XmlKey KEY_EXTENSION = 
      ImmutableXmlKey.createElementKey(qn("extension"));
  
  /**
   * An attribute key takes the owning element's name and a plain string attribute name, so the
   * attribute has no namespace of its own.
   */
  public static final XmlKey KEY_ID = 
      ImmutableXmlKey.createAttributeKey(qn("extension"), "id");

  public static final XmlKey KEY_VERSION = 
      ImmutableXmlKey.createAttributeKey(qn("extension"), "version");
  
  public static final XmlKey KEY_ESDK_VERSION = 
      ImmutableXmlKey.createAttributeKey(qn("extension"), "esdk-version");
  
  public static final XmlKey KEY_RSBUNDLE_CLASS =
      ImmutableXmlKey.createAttributeKey(qn("extension"), "rsbundle-class");
  
  /**
   * Child element paths start at the root, so this key matches extension/name and nothing deeper.
   */
  public static final XmlKey KEY_NAME = 
      ImmutableXmlKey.createElementKey(new QualifiedName[]{qn("extension"), qn("name")});
  
  public static final XmlKey KEY_OWNER = 
      ImmutableXmlKey.createElementKey(new QualifiedName[]{qn("extension"), qn("owner")});
  
  public static final XmlKey KEY_LOADER = 
      ImmutableXmlKey.createAttributeKey(qn("extension"), "loader");
  
  public static final XmlKey KEY_HOOKS = 
      ImmutableXmlKey.createElementKey(new QualifiedName[]{qn("extension"), qn("hooks")});
  
  /**
   * Key names do not always follow the element names: this key is the hook-handler-hook element,
   * and KEY_HOOK_HANDLER below is its hook-handler child.
   */
  public static final XmlKey KEY_HOOK_HANDLER_HOOK = ImmutableXmlKey.createElementKey(new QualifiedName[]{
      qn("extension"), qn("hooks"), qn("hook-handler-hook")});
  
  public static final XmlKey KEY_HOOK_HANDLER = ImmutableXmlKey.createElementKey(new QualifiedName[]{
      qn("extension"), qn("hooks"), qn("hook-handler-hook"), qn("hook-handler")});
  
  /**
   * The six keys below each add one child to this feature-hook path, so renaming a step here means
   * editing all of them.
   */
  public static final XmlKey KEY_FEATURE = ImmutableXmlKey.createElementKey(new QualifiedName[]{
      qn("extension"), qn("hooks"), qn("feature-hook")});
  
  public static final XmlKey KEY_FEATURE_LICENSE = ImmutableXmlKey.createElementKey(new QualifiedName[]{
      qn("extension"), qn("hooks"), qn("feature-hook"), qn("license")});
  
  public static final XmlKey KEY_FEATURE_COPYRIGHT = ImmutableXmlKey.createElementKey(new QualifiedName[]{
      qn("extension"), qn("hooks"), qn("feature-hook"), qn("copyright")});
  
  public static final XmlKey KEY_FEATURE_ICONPATH = ImmutableXmlKey.createElementKey(new QualifiedName[]{
      qn("extension"), qn("hooks"), qn("feature-hook"), qn("iconpath")});
  
  public static final XmlKey KEY_FEATURE_DESCRIPTION = ImmutableXmlKey.createElementKey(new QualifiedName[]{
      qn("extension"), qn("hooks"), qn("feature-hook"), qn("description")});
  
  public static final XmlKey KEY_FEATURE_OPTIONAL = ImmutableXmlKey.createElementKey(new QualifiedName[]{
      qn("extension"), qn("hooks"), qn("feature-hook"), qn("optional")});
  
  public static final XmlKey KEY_FEATURE_PARTOF = ImmutableXmlKey.createElementKey(new QualifiedName[]{
      qn("extension"), qn("hooks"), qn("feature-hook"), qn("part-of")});
  
  public static final XmlKey KEY_PLATFORM_INFO = 
      ImmutableXmlKey.createElementKey(new QualifiedName[]{qn("extension"), qn("platform-info")});
  
  public static final XmlKey KEY_TOOLKIT = ImmutableXmlKey.createElementKey(new QualifiedName[]{
      qn("extension"), qn("platform-info"), qn("toolkit")});
  
  public static final XmlKey KEY_DEPENDENCIES = 
      ImmutableXmlKey.createElementKey(new QualifiedName[]{qn("extension"), qn("dependencies")});
  
  public static final XmlKey KEY_IMPORT = ImmutableXmlKey.createElementKey(new QualifiedName[]{
      qn("extension"), qn("dependencies"), qn("import")});
  
  public static final XmlKey KEY_CLASSPATHS = 
      ImmutableXmlKey.createElementKey(new QualifiedName[]{qn("extension"), qn("classpaths")});
  
  public static final XmlKey KEY_CLASSPATH = ImmutableXmlKey.createElementKey(new QualifiedName[]{
      qn("extension"), qn("classpaths"), qn("classpath")});
  
  /**
   * The namespace changes here: extension and hooks come from qn, but jdeveloper-hook and every
   * step below it use qnj. A path that mixed these up would not match the document.
   */
  public static final XmlKey KEY_JDEVELOPER_HOOK = ImmutableXmlKey.createElementKey(new QualifiedName[]{
      qn("extension"), qn("hooks"), qnj("jdeveloper-hook")});

  public static final XmlKey KEY_ADDINS = ImmutableXmlKey.createElementKey(new QualifiedName[]{
      qn("extension"), qn("hooks"), qnj("jdeveloper-hook"), qnj("addins")});
  
  public static final XmlKey KEY_ADDIN = ImmutableXmlKey.createElementKey(new QualifiedName[]{
      qn("extension"), qn("hooks"), qnj("jdeveloper-hook"), qnj("addins"), qnj("addin")});
  
  public static final XmlKey KEY_GALLERY = ImmutableXmlKey.createElementKey(new QualifiedName[]{
      qn("extension"), qn("hooks"), qnj("jdeveloper-hook"), qnj("gallery")});
  
  /**
   * The item element sits two levels below jdeveloper-hook, and the name, category and folder keys
   * each add one more level.
   */
  public static final XmlKey KEY_GALLERY_ITEM = ImmutableXmlKey.createElementKey(new QualifiedName[]{
      qn("extension"), qn("hooks"), qnj("jdeveloper-hook"),
      qnj("gallery"), qnj("item")});
  
  public static final XmlKey KEY_GALLERY_ITEM_NAME = ImmutableXmlKey.createElementKey(new QualifiedName[]{
      qn("extension"), qn("hooks"), qnj("jdeveloper-hook"),
      qnj("gallery"), qnj("item"), qnj("name")});

  public static final XmlKey KEY_GALLERY_ITEM_CATEGORY = ImmutableXmlKey.createElementKey(new QualifiedName[]{
      qn("extension"), qn("hooks"), qnj("jdeveloper-hook"),
      qnj("gallery"), qnj("item"), qnj("category")});
  
  public static final XmlKey KEY_GALLERY_ITEM_FOLDER = ImmutableXmlKey.createElementKey(new QualifiedName[]{
      qn("extension"), qn("hooks"), qnj("jdeveloper-hook"),
      qnj("gallery"), qnj("item"), qnj("folder")});
  
  public static final XmlKey KEY_ACTIONS = ImmutableXmlKey.createElementKey(new QualifiedName[]{
      qn("extension"), qn("hooks"), qnj("jdeveloper-hook"), qnj("actions")});
  
  public static final XmlKey KEY_ACTION = ImmutableXmlKey.createElementKey(new QualifiedName[]{
      qn("extension"), qn("hooks"), qnj("jdeveloper-hook"),
      qnj("actions"), qnj("action")});

  public static final XmlKey KEY_ACTION_PROPERTIES = ImmutableXmlKey.createElementKey(new QualifiedName[]{
      qn("extension"), qn("hooks"), qnj("jdeveloper-hook"),
      qnj("actions"), qnj("action"), qnj("properties")});
  
  /**
   * The deepest key in the class, with seven names from the root down to the property element.
   */
  public static final XmlKey KEY_ACTION_PROPERTY = ImmutableXmlKey.createElementKey(new QualifiedName[]{
      qn("extension"), qn("hooks"), qnj("jdeveloper-hook"),
      qnj("actions"), qnj("action"), qnj("properties"), qnj("property")});
  
  public static final XmlKey KEY_ACTION_CONTROLLER = ImmutableXmlKey.createElementKey(new QualifiedName[]{
      qn("extension"), qn("hooks"), qnj("jdeveloper-hook"),
      qnj("actions"), qnj("action"), qnj("controller-class")});
  
  public static final XmlKey KEY_ACTION_COMMAND = ImmutableXmlKey.createElementKey(new QualifiedName[]{
      qn("extension"), qn("hooks"), qnj("jdeveloper-hook"),
      qnj("actions"), qnj("action"), qnj("command-class")});
  
  /**
   * Settings UI keys build every name after hooks with qni, the third namespace.
   */
  public static final XmlKey KEY_SETTINGS_UI = ImmutableXmlKey.createElementKey(new QualifiedName[]{
      qn("extension"), qn("hooks"), qni("settings-ui-hook")});
  
  public static final XmlKey KEY_SETTINGS_PAGE = ImmutableXmlKey.createElementKey(new QualifiedName[]{
      qn("extension"), qn("hooks"), qni("settings-ui-hook"),
      qni("page")});
  
  public static final XmlKey KEY_SETTINGS_LABEL = ImmutableXmlKey.createElementKey(new QualifiedName[]{
      qn("extension"), qn("hooks"), qni("settings-ui-hook"),
      qni("page"), qni("label")});

  public static final XmlKey KEY_SETTINGS_TRAVERSABLE = ImmutableXmlKey.createElementKey(new QualifiedName[]{
      qn("extension"), qn("hooks"), qni("settings-ui-hook"),
      qni("page"), qni("traversable-class")});

  /**
   * Public, unlike the other two helpers, so other code can build names in the manifest namespace.
   * The static field initialisers above call it, which works because it reads no static state.
   */
  public static final QualifiedName qn(final String name) {
    return QualifiedName.getQualifiedName("http://jcp.org/jsr/198/extension-manifest", name);
  }
  
  /**
   * Builds the names for elements inside jdeveloper-hook. It is private, so only this class uses
   * that namespace.
   */
  private static final QualifiedName qnj(final String name) {
    return QualifiedName.getQualifiedName("http://xmlns.oracle.com/jdeveloper/1013/extension", name);
  }
  
  /**
   * Builds the names for the settings-ui-hook subtree and its page children.
   */
  private static final QualifiedName qni(final String name) {
    return QualifiedName.getQualifiedName("http://xmlns.oracle.com/ide/extension", name);
  }
  
  /**
   * Private and empty, so the class cannot be instantiated and only holds constants.
   */
  private XmlKeys() {
    
  }
}
