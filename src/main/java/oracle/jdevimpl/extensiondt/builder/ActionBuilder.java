package oracle.jdevimpl.extensiondt.builder;

import java.util.Map;

import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlCommitException;
import oracle.ide.util.Namespace;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.extensiondt.EDTXmlModelUtils;
import oracle.jdeveloper.extensiondt.IconReference;
import oracle.jdeveloper.extensiondt.Progress;
import oracle.jdeveloper.extensiondt.XmlKeys;
import oracle.jdeveloper.extensiondt.builder.Builder;
import oracle.jdeveloper.extensiondt.builder.BuilderException;

import org.w3c.dom.Element;

/**
   Builder for Action elements.
 */
public final class ActionBuilder
  extends Builder {

  /**
     The id of the new action; also passed to the generated classes.
   */
  public static final String KEY_ID         = "__id";

  /**
     The name of the action.
   */
  public static final String KEY_NAME       = "__name";

  /**
     The tool tip text for the action.
   */
  public static final String KEY_TOOLTIP    = "__tooltip";

  /**
     The icon for the action.
   */
  public static final String KEY_ICON       = "__icon";

  /**
     Controller class for the new action; must not be {@code null}.
   */
  public static final String KEY_CONTROLLER = "__controller";

  /**
     Command class for the new action; may be {@code null}.
   */
  public static final String KEY_COMMAND    = "__command";

  /**
     Validates that the {@link #KEY_ID}, {@link #KEY_NAME}, and
     {@link #KEY_CONTROLLER} values are provided.
   */
  @Override
  public void validate(Namespace data) throws BuilderException {
    // Only the id, name and controller are required; tooltip, icon and command may be absent.
    checkDataNotNull(data, KEY_ID, KEY_NAME, KEY_CONTROLLER);
    // The command is optional, so its class name is checked only when one is given.
    ValidationRule.validateAll(data, new ValidIdentifierRule(KEY_ID));
    if (ModelUtil.hasLength((String)data.get(KEY_COMMAND)))
      ValidationRule.validateAll(data, new ValidClassNameRule(KEY_COMMAND));
    ValidationRule.validateAll(data, new ValidClassNameRule(KEY_CONTROLLER));
  }

  /**
     Builds the requested {@code Action} element.
   */
  @Override
  public void build(Progress progress, Namespace data)
    throws BuilderException {

    StepExecutor executor = new StepExecutor();
    executor.setName(getString("CREATE_ACTION"));
    // Steps run in this order: the controller class, then the command class, and the manifest is
    // updated last.
    executor.executeSteps(progress, data,
                          new CreateControllerClassStep(progress, data),
                          new CreateCommandClassStep(progress, data),
                          new UpdateExtensionXmlStep(progress, data));
  }

  /*
     Step for creating the {@code Controller} class.
   */
  private static class CreateControllerClassStep
    extends AbstractCreateJavaClassStep {

    /*
       Constructs the step.
     */
    CreateControllerClassStep(Progress progress, Namespace data) {
      super(progress, data, KEY_CONTROLLER,
            "template/Controller.javat", // NOT LOCALIZABLE
            "oracle.ide.controller.Controller"); // NOT LOCALIZABLE
    }

    /*
       Installs the {@code actionId} and {@code handleEventComment}
       macros.
     */
    @Override
    protected void installExtraTemplateMacros(Map<String, String> macros) {
      // The controller template receives the action id so that the generated class can refer to
      // the same action as the manifest entry.
      macros.put("actionId", (String)getData().get(KEY_ID)); // NOT LOCALIZABLE
      String cmdClass = (String)getData().get(KEY_COMMAND);
      macros.put("handleEventComment", // NOT LOCALIZABLE
                 (cmdClass == null
                  ? "TODO: handle the command here." // NOT LOCALIZABLE
                  : "Command is handled by "  + cmdClass)); // NOT LOCALIZABLE
    }
  }

  /*
     Step for creating the {@code Command} class. 
   */
  private static class CreateCommandClassStep
    extends AbstractCreateJavaClassStep {

    /*
       Constructs the step.
     */
    CreateCommandClassStep(Progress progress, Namespace data) {
      // No superclass name is passed here, unlike the controller step.
      super(progress, data, KEY_COMMAND,
            "template/Command.javat", // NOT LOCALIZABLE
            null);
    }

    /*
       Installs the {@code actionId} macro.
     */
    @Override
    protected void installExtraTemplateMacros(Map<String, String> macros) {
      macros.put("actionId", (String)getData().get(KEY_ID)); // NOT LOCALIZABLE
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
      // Makes sure the manifest declares an import of "oracle.ide" before the action element is
      // added.
      addRequiredImport("oracle.ide"); // NOT LOCALIZABLE
    }

    /*
       Adds the {@code <action>} element to the XML file.
     */
    @Override
    protected void updateModel(AbstractModel model)
      throws XmlCommitException {

      String id = (String)getData().get(KEY_ID);
      String name = (String)getData().get(KEY_NAME);
      String tooltip = (String)getData().get(KEY_TOOLTIP);
      IconReference icon = (IconReference)getData().get(KEY_ICON);
      String command = (String)getData().get(KEY_COMMAND);
      String controller = (String)getData().get(KEY_CONTROLLER);

      // The new action element is added under the actions section, and its id attribute is set
      // right after.
      Element actionElement =
        (Element)EDTXmlModelUtils.addElement(model,
                                             XmlKeys.KEY_ACTIONS,
                                             XmlKeys.KEY_ACTION);
      actionElement.setAttribute("id", id); // NOT LOCALIZABLE
      Element propertiesElement =
        (Element)EDTXmlModelUtils.addElement(model, actionElement,
                                             XmlKeys.KEY_ACTION_PROPERTIES);
      // The Name property is always written. The icon and tooltip properties follow only when
      // present.
      addPropertyElement(model, propertiesElement, "Name", name); // NOT LOCALIZABLE
      if (icon != null)
        addPropertyElement(model, propertiesElement,
                           "SmallIcon", // NOT LOCALIZABLE
                           icon.getManifestText());
      // Both a null tooltip and an empty tooltip leave out LongDescription.
      if (ModelUtil.hasLength(tooltip))
        addPropertyElement(model, propertiesElement,
                           "LongDescription", // NOT LOCALIZABLE
                           tooltip);
      
      // The controller is always written, since validate requires it to be non-null.
      EDTXmlModelUtils.addElementWithText(model, actionElement,
                                          XmlKeys.KEY_ACTION_CONTROLLER,
                                          controller);

      // A null or empty command leaves out the command element, so the action child order is
      // properties, controller, then the optional command.
      if (ModelUtil.hasLength(command))
        EDTXmlModelUtils.addElementWithText(model, actionElement,
                                            XmlKeys.KEY_ACTION_COMMAND,
                                            command);
    }

    /*
       Adds a {@code <property>} element with the specified name and
       value under the specified parent.
     */
    private void addPropertyElement(AbstractModel model,
                                    Element parent,
                                    String key,
                                    String value)
      throws XmlCommitException {

      Element property =
        (Element)EDTXmlModelUtils.addElement(model, parent,
                                             XmlKeys.KEY_ACTION_PROPERTY);
      property.setAttribute("name", key); // NOT LOCALIZABLE
      // setTextContent replaces any existing children of the property element with a single text
      // value.
      property.setTextContent(value);
    }
  }
}
