/*
 * Offers an audit transform that asks for a property name, type and default value in a dialog,
 * then adds to the chosen class a string key constant and a getter and setter that go through
 * getHashStructure(). apply puts the class into the dialog namespace under the SourceClass class
 * name. The perform task and MembersDoNotExist both read it back from there, along with the
 * "name", "type" and "default" entries the panel binds. The validator first checks that the name
 * is an identifier, that the default suits the type, and that none of the three members exists
 * yet. Each member is built from formatted text, added to the class, reformatted and has its types
 * simplified.
 */
package oracle.jdevimpl.extensiondt.audit;

import oracle.ide.util.Namespace;
import oracle.javatools.parser.java.v2.common.PrimitiveType;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceMember;
import oracle.javatools.parser.java.v2.util.SimplifyTypeHelper;
import oracle.jdeveloper.audit.java.JavaTransformAdapter;
import oracle.jdeveloper.audit.java.JavaTransformContext;
import oracle.jdeveloper.audit.service.Localizer;
import oracle.jdeveloper.audit.transform.Transform;
import oracle.jdeveloper.extensiondt.Progress;
import oracle.jdeveloper.extensiondt.Res;
import oracle.jdeveloper.extensiondt.ui.NiceDialog;
import oracle.jdeveloper.extensiondt.ui.NiceDialogTask;
import oracle.jdeveloper.extensiondt.util.StringUtils;
import oracle.jdevimpl.extensiondt.builder.ValidIdentifierRule;
import oracle.jdevimpl.extensiondt.builder.ValidationRule;

public class AddHSAPropertyTransform extends Transform {

  public AddHSAPropertyTransform() {
    super(new JavaTransformAdapter(),
      "extension-add-hsa-property",
      Localizer.instance(Res.class));
  }

  @Override
  public void apply(JavaTransformContext context, SourceClass clazz) {
    HashStructurePropertyPanel panel = new HashStructurePropertyPanel();
    NiceDialog dialog = new NiceDialog.Builder(panel)
                                      .title(Res.get("ADD_HSA_PROPERTY_TITLE"))
                                      .validator(validateTask())
                                      .task(performTask())
                                      .build();
    // The class must be in the namespace before run, because the perform task and
    // MembersDoNotExist look it up only there.
    dialog.namespace().put(SourceClass.class.getName(), clazz);
    dialog.run();
  }

  private NiceDialogTask validateTask() {
    return ValidationRule.ruleValidateTask(new ValidIdentifierRule("name"),
                                           new ValidDefaultRule("default"),
                                           new MembersDoNotExist("name"));
  }

  private NiceDialogTask performTask() {
    return new NiceDialogTask() {
      @Override
      public void perform(Namespace data, Progress progress) {
        String name = data.get("name");
        String type = data.get("type");
        String defaultValue = data.get("default");
        SourceClass clazz = data.get(SourceClass.class.getName());
        addProperty(clazz, name, type, defaultValue);
      }
    };
  }

  private void addProperty(SourceClass clazz, String name, String type, String defaultValue) {
    // For example, name "color" gives the field KEY_COLOR = "color" and the methods getColor and
    // setColor; with type String and default abc the getter body calls getString( KEY_COLOR, "abc"
    // ).
    String keyFieldName = "KEY_" + name.toUpperCase();
    createMember(clazz, "public static final String %s = \"%s\";", keyFieldName, name);
    createMember(clazz, "public %s get%s() {\n" +
        "  return getHashStructure().get%s( %s );\n" +
        "}", type, StringUtils.upperFirstChar(name), hsGetName(type), getArgs(keyFieldName, type, defaultValue));
    createMember(clazz, "public void set%s( %s value ) {\n" +
        "  getHashStructure().put%s( %s, value );\n" +
        "}", StringUtils.upperFirstChar(name), type, hsPutName(type), keyFieldName);
  }

  /**
   * Builds the argument list for the getter's hash-structure call. A blank default or an oracle
   * structure type yields only the key. Otherwise the result is the key, a comma and the default:
   * quoted and escaped for String, with an L suffix for long (default 5 gives "KEY_X, 5L"), and
   * verbatim for the other types.
   */
  private String getArgs(String keyFieldName, String type, String defaultValue) {
    if (defaultValue == null || defaultValue.trim().length() == 0)
      return keyFieldName;
    if (type.startsWith("oracle")) // skip default for oracle types.
      return keyFieldName;
    StringBuilder sb = new StringBuilder();
    sb.append(keyFieldName);
    sb.append(", ");
    if ("String".equals(type)) {
      // A quote the value already begins or ends with is taken as its delimiter, not escaped.
      sb.append("\"");
      // For example, the input "a"b" loses its outer quotes to become a"b, is escaped to a\"b, and
      // is emitted as "a\"b".
      escapeString(defaultValue.replaceAll("^\"|\"$", ""), sb);
      sb.append("\"");
    } else {
      sb.append(defaultValue);
    }
    if ("long".equals(type))
      sb.append("L");
    return sb.toString();
  }

  /**
   * Puts a backslash before each quote and backslash so the text stays valid inside a Java string
   * literal; the output builds up in target, and the returned string is ignored by getArgs.
   */
  private String escapeString(String s, StringBuilder target) {
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      if (c == '"' || c == '\\')
        target.append('\\');
      target.append(c);
    }
    return target.toString();
  }

  /**
   * The two structure types map to getOrCreate… so the getter creates a missing child structure;
   * any other type is only capitalised, so int gives getInt and String gives getString.
   */
  private String hsGetName(String type) {
    if ("oracle.javatools.data.HashStructure".equals(type))
      return "OrCreateHashStructure";
    if ("oracle.javatools.data.ListStructure".equals(type))
      return "OrCreateListStructure";
    return StringUtils.upperFirstChar(type);
  }

  /**
   * Setter counterpart of hsGetName: the structure types use their plain names (putHashStructure);
   * other types are capitalised, as in putInt.
   */
  private String hsPutName(String type) {
    if ("oracle.javatools.data.HashStructure".equals(type))
      return "HashStructure";
    if ("oracle.javatools.data.ListStructure".equals(type))
      return "ListStructure";
    return StringUtils.upperFirstChar(type);
  }

  /**
   * Fills the template with String.format and the subst values, then parses the result into a
   * member of the class's source file. After formatting it is added, reindented and has its fully
   * qualified type names simplified.
   */
  private void createMember(SourceClass clazz, String text, String... subst) {
    SourceMember member = clazz.getOwningSourceFile().getFactory().createMemberFromText(String.format(text, subst));
    member.addSelf(clazz); // so it can be re-formatted
    member.reformatSelf(1);
    SimplifyTypeHelper.simplifyAllTypes(member);
  }

  private class MembersDoNotExist extends ValidationRule{
    public MembersDoNotExist(String key) {
      super(key, Res.get("MEMBERS_EXIST_SUMMARY"), Res.get("MEMBERS_EXIST"));
    }

    /**
     * Fails as soon as any generated name is taken: the getter is looked up with null parameter
     * types, the setter with the chosen type, and the key field by name.
     */
    protected boolean validate(Namespace data) {
      SourceClass clazz = data.find(SourceClass.class);
      String name = data.get("name");
      String type = data.get("type");
      if (methodExists(clazz, "get" + StringUtils.upperFirstChar(name), null))
        return false;
      if (methodExists(clazz, "set" + StringUtils.upperFirstChar(name), type))
        return false;
      if (fieldExists(clazz, "KEY_" + name.toUpperCase()))
        return false;
      return true;
    }

    private boolean fieldExists(SourceClass clazz, String fieldName){
      return clazz.getField(fieldName) != null;
    }

    /**
     * Parameter type names that contain a dot are resolved as classes through the source file's
     * provider; the rest go through the primitive lookup.
     */
    private boolean methodExists(SourceClass clazz, String methodName, String paramType){
      JavaType[] types = null;
      if (paramType != null){
        JavaType type = null;
        if (paramType.indexOf('.') != -1){
          type = clazz.getOwningSourceFile().getProvider().getClass(paramType);
        } else {
          type = PrimitiveType.lookupPrimitive(paramType);
        }
        types = new JavaType[]{ type };
      }
      return clazz.getMethod(methodName, types) != null;
    }
  }

  private class ValidDefaultRule extends ValidationRule {
    public ValidDefaultRule(String key) {
      super(key, Res.get("INVALID_DEFAULT_SUMMARY"), Res.get("INVALID_DEFAULT"));
    }

    /**
     * boolean accepts only the exact text true or false, and the numeric types accept only text
     * their parse method accepts, so a blank default fails for all of them; every other type
     * passes.
     */
    protected boolean validate(Namespace data) {
      String type = data.get("type");
      String defaultValue = data.get("default");
      if ("boolean".equals(type))
        return "true".equals(defaultValue) || "false".equals(defaultValue);
      if ("int".equals(type)) {
        try {
          Integer.parseInt(defaultValue);
          return true;
        } catch (NumberFormatException e) {
          return false;
        }
      }
      if ("long".equals(type)) {
        try {
          Long.parseLong(defaultValue);
          return true;
        } catch (NumberFormatException e) {
          return false;
        }
      }
      if ("float".equals(type)) {
        try {
          Float.parseFloat(defaultValue);
          return true;
        } catch (NumberFormatException e) {
          return false;
        }
      }
      if ("double".equals(type)) {
        try {
          Double.parseDouble(defaultValue);
          return true;
        } catch (NumberFormatException e) {
          return false;
        }
      }
      return true;
    }
  }
}
