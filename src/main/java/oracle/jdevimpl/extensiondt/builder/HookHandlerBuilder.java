/*
 * Generates an extension hook handler and registers it in the extension manifest. validate checks
 * the handler class name, the hook's namespace URI and its local name, all read from the shared
 * Namespace data. build runs two steps through a StepExecutor, in order. The first generates the
 * handler class from a template, with the local name and namespace filled in as extra macros. The
 * second adds a hook-handler element to the manifest XmlModel, which the caller must put in data
 * under KEY_XMLMODEL before build.
 */
package oracle.jdevimpl.extensiondt.builder;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;

import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlCommitException;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.model.task.FixedNameTransactionTask;
import oracle.ide.util.Namespace;
import oracle.jdeveloper.extensiondt.EDTXmlModelUtils;
import oracle.jdeveloper.extensiondt.Progress;
import oracle.jdeveloper.extensiondt.XmlKeys;
import oracle.jdeveloper.extensiondt.builder.Builder;
import oracle.jdeveloper.extensiondt.builder.BuilderException;
import oracle.xml.util.XMLUtil;

import org.w3c.dom.Element;

/**
 * Builds an extension ExtensionHookHandler and adds the
 * necessary entries to the model's extension.xml file.
 */
final public class HookHandlerBuilder
  extends Builder
{
  /** Hook namespace URI. */
  public static final String KEY_NAMESPACE = "__namespace";

  /** Hook local name. */
  public static final String KEY_LOCALNAME = "__localName";

  /** Hook handler class name. */
  public static final String KEY_HANDLERCLASS = "__handlerClass";

  /** XmlModel associated with the extension manifest. */
  public static final String KEY_XMLMODEL = "__xmlModel";

  /**
   * {@inheritDoc}
   */
  @Override
  public void validate(
    Namespace data)
    throws BuilderException
  {
    ValidationRule.validateAll(data, new ValidClassNameRule(KEY_HANDLERCLASS),
                               new ValidNamespaceUriRule(),
                               new ValidLocalNameRule());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void build(
    Progress progress,
    Namespace data)
    throws BuilderException
  {
    StepExecutor executor = new StepExecutor();
    executor.setName(getString("ADD_HOOK_HANDLER"));
    // Steps run in the order given, so the class is generated before the manifest entry that names
    // it is added.
    executor.executeSteps(
      progress, data,
      new CreateJavaClassStep(progress, data),
      new UpdateExtensionXmlStep(progress, data));
  }

  private static class CreateJavaClassStep
    extends AbstractCreateJavaClassStep
  {
    CreateJavaClassStep(
      Progress progress,
      Namespace data)
    {
      super(progress, data,
            KEY_HANDLERCLASS,
            "template/NewHookHandler.javat",
            "javax.ide.extension.ExtensionHook");
    }

    @Override
    protected void installExtraTemplateMacros(
      Map<String, String> macros)
    {
      // These macro values are the raw strings from data, so validate should have accepted them
      // before build runs.
      macros.put("localName", (String) getData().get(KEY_LOCALNAME));
      macros.put("namespaceUri", (String) getData().get(KEY_NAMESPACE));
    }

  } // end CreateJavaClassStep inner class

  private class UpdateExtensionXmlStep
    extends Step
  {
    UpdateExtensionXmlStep(
      Progress progress,
      Namespace data)
    {
      super(progress, data);
    }

    @Override
    void doit()
      throws BuilderException
    {                    
      // The values are final locals because the anonymous task below reads them when it runs.
      final String namespace = (String) getData().get(KEY_NAMESPACE);
      final String localName = (String) getData().get(KEY_LOCALNAME);
      final String className = (String) getData().get(KEY_HANDLERCLASS);
      XmlModel model = (XmlModel) getData().get(KEY_XMLMODEL);
      FixedNameTransactionTask task = 
        new FixedNameTransactionTask(getString("ADD_HOOK_HANDLER"))
      {
        @Override
        protected void performTask(
          AbstractModel model)
        {
          try
          {
            // The element and its three attributes are created inside performTask, so they are
            // made in the same named transaction.
            Element e = (Element) EDTXmlModelUtils.addElement(
              model, XmlKeys.KEY_HOOK_HANDLER_HOOK, 
              XmlKeys.KEY_HOOK_HANDLER);
            
            e.setAttribute("namespace", namespace);
            e.setAttribute("tag-name", localName);
            e.setAttribute("handler-class", className);
          }
          catch (XmlCommitException e)
          {
            // The exception is passed to handleThrownXmlCommitException with the task name and is
            // not rethrown from here.
            handleThrownXmlCommitException(model, e,  getString("ADD_HOOK_HANDLER"));
          }
        }
      };
    
      task.run(model);
    }

    @Override
    void undoit()
      throws BuilderException
    {
      // Undo is left to the base Step, and no manifest change is reverted in this class.
      super.undoit();
    }

  } // end UpdateExtensionXmlStep inner class

  private class ValidLocalNameRule
    extends ValidationRule
  {
    ValidLocalNameRule()
    {
      super(KEY_LOCALNAME,
            getString("INVALID_LOCALNAME_HEAD"),
            getString("INVALID_LOCALNAME"));
    }

    @Override
    protected boolean validate(
      Namespace data)
    {
      String localName = (String) data.get(KEY_LOCALNAME);

      // An empty name skips the loop and is accepted. For example, "_hook1" passes, "1hook" fails
      // at index 0, and "a:b" fails at the colon.
      for (int i = 0; i < localName.length(); i++)
      {
        char c = localName.charAt(i);

        // A colon at any position would make the name qualified, so it is rejected before the
        // name-character check.
        if (c == ':')
        {
          return false;
        }

        // The first character must be a letter or an underscore.
        if (i == 0 ? c != '_' && !Character.isLetter(c) : !XMLUtil.isNameChar(c))
          return false;
      }

      return true;
    }
  }

  private class ValidNamespaceUriRule
    extends ValidationRule
  {
    ValidNamespaceUriRule()
    {
      super(KEY_NAMESPACE,
            getString("INVALID_NAMESPACE_HEAD"),
            getString("INVALID_NAMESPACE"));
    }

    @Override
    protected boolean validate(
      Namespace data)
    {
      String namespaceUri = (String) data.get(KEY_NAMESPACE);

      try
      {
        // Only URI syntax is checked, so a relative reference such as "hooks" or an empty string
        // also parses and is accepted.
        new URI(namespaceUri);
        return true;
      }
      catch (URISyntaxException e)
      {
        return false;
      }
    }

  }

}
