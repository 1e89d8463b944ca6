package oracle.jdevimpl.extensiondt.builder;

import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlCommitException;
import oracle.ide.util.Namespace;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.extensiondt.EDTXmlModelUtils;
import oracle.jdeveloper.extensiondt.Progress;
import oracle.jdeveloper.extensiondt.XmlKeys;
import oracle.jdeveloper.extensiondt.builder.Builder;
import oracle.jdeveloper.extensiondt.builder.BuilderException;

import org.w3c.dom.Element;

/**
   Builder for Addin elements.
 */
public final class AddinBuilder
  extends Builder {

  /**
     Fully-qualified Java class name of the new addin; also used to
     automatically generate the addin class.
   */
  public static final String KEY_ADDINCLASS = "__addinclass";

  /**
     The loadset of the addin; optional.
   */
  public static final String KEY_LOADSET = "__loadset";

  /**
     Whether the addin runs in headless mode.
   */
  public static final String KEY_HEADLESS = "__headless";

  /**
     Key into which the extension's {@code oracle.bali.xml.model.XmlModel}
     should be put.
   */
  public static final String KEY_XMLMODEL = "__xmlModel";

  /**
     Validates the {@link #KEY_ADDINCLASS} value.
   */
  @Override
  public void validate(Namespace data) throws BuilderException {
    // Only the class name is validated; loadset and headless are not checked here.
    ValidationRule.validateAll(data,
                               new ValidClassNameRule(KEY_ADDINCLASS));
  }

  /**
     Builds the requested {@code Addin} element.
   */
  @Override
  public void build(Progress progress, Namespace data)
    throws BuilderException {

    StepExecutor executor = new StepExecutor();
    executor.setName(getString("CREATE_ADDIN"));
    // The addin class is generated before the manifest entry that names it.
    executor.executeSteps(progress, data,
                          new CreateJavaClassStep(progress, data),
                          new UpdateExtensionXmlStep(progress, data));
  }

  /*
     Step for creating the {@code Addin} class.
   */
  private static class CreateJavaClassStep
    extends AbstractCreateJavaClassStep {

    /*
       Constructs the step.
     */
    CreateJavaClassStep(Progress progress, Namespace data) {
      super(progress, data, KEY_ADDINCLASS, "template/NewAddin.javat", // NOT LOCALIZABLE
            "oracle.ide.Addin"); // NOT LOCALIZABLE
    }
  }

  /*
     Step for updating the {@code extension.xml} file.
   */
  private static class UpdateExtensionXmlStep
    extends AbstractUpdateManifestStep {

    /*
       Constructs the step.
     */
    UpdateExtensionXmlStep(Progress progress, Namespace data) {
      super(progress, data);
      // Makes sure the manifest imports "oracle.ide" before the addin element is added.
      addRequiredImport("oracle.ide"); // NOT LOCALIZABLE
    }

    /*
       Adds the {@code <addin>} element to the XML file.
     */
    @Override
    protected void updateModel(AbstractModel model)
      throws XmlCommitException {

      String loadset = (String)getData().get(KEY_LOADSET);
      // Unboxing requires KEY_HEADLESS to hold a Boolean; an absent value throws
      // NullPointerException.
      boolean headless = (Boolean)getData().get(KEY_HEADLESS);
      String className = (String)getData().get(KEY_ADDINCLASS);

      // The fully-qualified class name becomes the text of the new addin element under the addins
      // section.
      Element addinElement =
        (Element)EDTXmlModelUtils.addElementWithText(model,
                                                     XmlKeys.KEY_ADDINS,
                                                     XmlKeys.KEY_ADDIN, className);

      // A null or empty loadset leaves the attribute out.
      if (ModelUtil.hasLength(loadset))
        addinElement.setAttribute("loadset", loadset); // NOT LOCALIZABLE

      // The headless attribute is written only as "true"; false leaves it absent.
      if (headless)
        addinElement.setAttribute("headless", "true"); // NOT LOCALIZABLE
    }
  }
}
