/*
 * Generates a wizard class for an extension project from a template and registers it as a gallery
 * item in the extension manifest. build runs four steps in order, all sharing the same Namespace
 * of inputs: create the Java class, add the imports the icon needs, optionally add a
 * getMenuSpecification method, then add the gallery entry to the manifest. The two middle steps
 * reopen the generated source through the URL under KEY_OUT_JAVA_URL and a Context found in the
 * Namespace, so they depend on the class step having run first. Both template instantiations take
 * their labels and icon from the same macro helper.
 */
package oracle.jdevimpl.extensiondt.builder;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlCommitException;
import oracle.ide.Context;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.util.Namespace;
import oracle.javatools.parser.java.v2.model.SourceAnnotation;
import oracle.javatools.parser.java.v2.model.SourceBlock;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.model.SourceImport;
import oracle.javatools.parser.java.v2.model.SourceMethod;
import oracle.javatools.parser.java.v2.model.SourceTypeParameter;
import oracle.javatools.parser.java.v2.write.SourceTransaction;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.extensiondt.EDTXmlModelUtils;
import oracle.jdeveloper.extensiondt.IconReference;
import oracle.jdeveloper.extensiondt.Progress;
import oracle.jdeveloper.extensiondt.XmlKeys;
import oracle.jdeveloper.extensiondt.builder.Builder;
import oracle.jdeveloper.extensiondt.builder.BuilderException;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.model.JavaSourceNode;
import oracle.jdevimpl.extensiondt.Template;

import org.w3c.dom.Element;

/**
 * Builder which does the work to create a Wizard for a new extension.
 */
public final class WizardBuilder extends Builder
{
  /* Expects a String denoting the FQ class name of the Wizard */
  public static final String KEY_WIZARDCLASS = "__wizardClass";
  /* Expects a String */
  public static final String KEY_NAME = "__name";
  /* Expects a String */
  public static final String KEY_DESCRIPTION = "__description";
  /* Expects an IconReference. If not present, OracleIcons.FILE is used */
  public static final String KEY_ICON = "__icon";
  /* Should be a String. If not present, will be discarded */
  public static final String KEY_CATEGORY = "__category";
  /* Should be a String. If not present, will be discarded */
  public static final String KEY_FOLDER = "__folder";
  /* Should be a Boolean. Ignored if not true */
  public static final String KEY_TOOLS_MENU = "__toolsMenu";

  /* URL: The URL which points to the source file that is created */
  public static final String KEY_OUT_JAVA_URL = "__javaURLOut";

  /**
   * Only the wizard class name is checked here; name, description, icon, category, folder and the
   * tools-menu flag pass through unvalidated.
   */
  @Override
  public void validate(Namespace data)
    throws BuilderException
  {
    ValidationRule.validateAll(data,
                               new ValidClassNameRule(KEY_WIZARDCLASS));
  }

  @Override
  public void build(Progress progress, Namespace data) throws BuilderException
  {
    StepExecutor executor = new StepExecutor();
    executor.setName(getString("CREATE_WIZARD"));
    // The step order matters: the import and menu steps edit the file the first step creates, and
    // the manifest step runs last.
    executor.executeSteps(progress, data,
                          new CreateJavaClassStep(progress, data),
                          new AddRequiredImportsForIconStep(progress, data),
                          new InjectMenuSpecificationStep(progress, data),
                          new UpdateExtensionXmlStep(progress, data));
  }



  /**
   * Supplies the shortLabel, longLabel and icon macros shared by the class template and the
   * menu-spec template; a missing name or description is stored as a null value in the map.
   */
  private void addTemplateMacros(Namespace data, Map<String, String> macros)
  {
    IconReference icon = getIconReference(data);
    macros.put("shortLabel", (String)data.get(KEY_NAME));
    macros.put("longLabel", (String)data.get(KEY_DESCRIPTION));
    // The icon macro is the Java expression text of the icon reference, so the generated code also
    // needs that reference's imports, which the next step adds.
    macros.put("icon", icon.getJavaSourceText());
  }

  /**
   * Falls back to the OracleIcons.FILE reference when no KEY_ICON entry exists, so callers never
   * get null.
   */
  private IconReference getIconReference(Namespace data)
  {
    IconReference icon = (IconReference)data.get(KEY_ICON);
    if (icon == null)
    {
      icon = IconReference.getInstance("OracleIcons.FILE");
    }
    return icon;
  }

  /**
   * Requires a Context in the Namespace and a URL under KEY_OUT_JAVA_URL; the source file is
   * resolved through the JavaManager of that context's project.
   */
  private SourceFile getWizardSourceFile(Namespace data)
  {
    Context context = (Context)data.find(Context.class);
    Project project = context.getProject();
    JavaManager javaManager = JavaManager.getInstance(project);
    URL wizardClassUrl = (URL)data.get(KEY_OUT_JAVA_URL);
    return javaManager.getSourceFile(wizardClassUrl);
  }

  /**
   * Writes the edited source to disk through its IDE node; an IOException is rethrown unchecked,
   * which aborts the running step.
   */
  private void saveJavaFile(SourceFile sourceFile)
  {
    JavaSourceNode jsn = NodeFactory.findOrCreateOrFail(JavaSourceNode.class, sourceFile.getURL());
    try
    {
      jsn.save();
    }
    catch (IOException e)
    {
      throw new IllegalStateException(e);
    }
  }



  /*
   * Implementation of steps
   */
  private class CreateJavaClassStep extends AbstractCreateJavaClassStep
  {
    CreateJavaClassStep(Progress progress, Namespace data)
    {
      super(progress, data, KEY_WIZARDCLASS,
            "template/NewWizard.javat",
            null);
    }

    @Override
    protected void installExtraTemplateMacros(Map<String, String> macros)
    {
      // Uses the same macros as the menu-spec body, so the class and its menu entry show the same
      // labels and icon.
      addTemplateMacros(getData(), macros);
    }
  }

  /**
   * Adds one import declaration to the generated class for each import the icon reference reports.
   */
  private class AddRequiredImportsForIconStep extends Step
  {
    AddRequiredImportsForIconStep(Progress progress, Namespace data)
    {
      super(progress, data);
    }

    @Override
    void doit()
      throws BuilderException
    {
      IconReference icon = getIconReference(getData());
      SourceFile sourceFile = getWizardSourceFile(getData());
      // The transaction is committed and the file saved in the finally block, so imports added
      // before a failure are still kept and written.
      SourceTransaction txn = sourceFile.beginTransaction();
      try
      {
        for (String importText : icon.getJavaSourceImports())
        {
          SourceImport sourceImport = sourceFile.getFactory().createImportDeclaration(importText);
          sourceImport.addSelf(sourceFile);
        }
      }
      finally
      {
        txn.commit();
        saveJavaFile(sourceFile);
      }
    }
  }

  private class InjectMenuSpecificationStep extends Step
  {
    InjectMenuSpecificationStep(Progress progress, Namespace data)
    {
      super(progress, data);
    }

    /**
     * Loads the MenuSpec.javat resource beside this class and fills it with the shared macros to
     * get the method body text; a read failure becomes an IllegalStateException.
     */
    private String createGetMenuSpecificationBody()
    {
      try
      {
        URL bodyTemplateUrl = WizardBuilder.class.getResource("template/MenuSpec.javat");
        Template bodyTemplate = new Template(bodyTemplateUrl);
        Map<String, String> macros = new HashMap<String, String>();
        addTemplateMacros(getData(), macros);
        return bodyTemplate.instantiate(macros);
      }
      catch (IOException ioe)
      {
        throw new IllegalStateException(ioe);
      }
    }

    @Override
    void doit()
      throws BuilderException
    {
      // Skipped unless the flag is exactly Boolean.TRUE; a missing key, null, Boolean.FALSE or the
      // string "true" all leave the class unchanged.
      if (!Boolean.TRUE.equals(getData().get(KEY_TOOLS_MENU)))
        return;

      SourceFile sourceFile = getWizardSourceFile(getData());
      assert (sourceFile != null);
      SourceTransaction txn = sourceFile.beginTransaction();
      try
      {
        // Builds a public, parameterless getMenuSpecification method returning MenuSpec with an
        // @Override annotation, imports MenuSpec, appends the method to the primary class and
        // reformats it.
        SourceBlock body = sourceFile.getFactory().createBlockFromText(createGetMenuSpecificationBody());
        SourceMethod menuSpecMethod =
          sourceFile.getFactory().createMethod(SourceTypeParameter.EMPTY_ARRAY,
                                               sourceFile.getFactory().createType("oracle.ide.util.MenuSpec"),
                                               "getMenuSpecification",
                                               null, // parameters
                                               null, // throws
                                               body);
        menuSpecMethod.setModifiers(Modifier.PUBLIC);
        SourceAnnotation ann = sourceFile.getFactory().createAnnotationFromText("@Override");
        ann.addSelf(menuSpecMethod);
        SourceImport imp = sourceFile.getFactory().createImportDeclaration("oracle.ide.util.MenuSpec");
        imp.addSelf(sourceFile);
        SourceClass sourceClass = sourceFile.getSourcePrimaryClass();
        menuSpecMethod.addSelf(sourceClass);
        menuSpecMethod.reformatSelf(1);
      }
      finally
      {
        txn.commit();
        saveJavaFile(sourceFile);
      }
    }

    @Override
    void undoit()
      throws BuilderException
    {
    }
  }



  /**
   * Adds a gallery item element to the manifest and registers oracle.ide as a required import for
   * it.
   */
  private static class UpdateExtensionXmlStep extends AbstractUpdateManifestStep
  {
    UpdateExtensionXmlStep(Progress progress, Namespace data)
    {
      super(progress, data);
      addRequiredImport("oracle.ide");
    }

    @Override
    protected void updateModel(AbstractModel model)
      throws XmlCommitException
    {
      String category = (String)getData().get(KEY_CATEGORY);
      String folder = (String)getData().get(KEY_FOLDER);
      String wizardClass = (String)getData().get(KEY_WIZARDCLASS);
      // The item's name element holds the fully qualified wizard class name.
      Element itemElement = (Element )EDTXmlModelUtils.addElement(model, XmlKeys.KEY_GALLERY, XmlKeys.KEY_GALLERY_ITEM);
      EDTXmlModelUtils.addElementWithText(model, itemElement, XmlKeys.KEY_GALLERY_ITEM_NAME, wizardClass);
      // Folder and category elements are written only when the value is non-null and non-empty;
      // otherwise they are left out.
      if (ModelUtil.hasLength(folder))
      {
        EDTXmlModelUtils.addElementWithText(model, itemElement, XmlKeys.KEY_GALLERY_ITEM_FOLDER, folder);
      }
      if (ModelUtil.hasLength(category))
      {
        EDTXmlModelUtils.addElementWithText(model, itemElement, XmlKeys.KEY_GALLERY_ITEM_CATEGORY, category);
      }
    }
  }
}
