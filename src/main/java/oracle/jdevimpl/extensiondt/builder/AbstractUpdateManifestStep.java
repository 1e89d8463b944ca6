package oracle.jdevimpl.extensiondt.builder;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.logging.Level;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.dom.position.DomPositionFactory;
import oracle.bali.xml.dom.util.DomUtils;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlCommitException;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.model.task.FixedNameTransactionTask;
import oracle.ide.util.Namespace;
import oracle.jdeveloper.extensiondt.EDTXmlModelUtils;
import oracle.jdeveloper.extensiondt.Progress;
import oracle.jdeveloper.extensiondt.XmlKeys;
import oracle.jdeveloper.extensiondt.builder.BuilderException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
   Base class for {@link Step}s that update the {@code extension.xml}
   file.
 */
abstract class AbstractUpdateManifestStep extends Step {

  /**
     Key under which the {@code oracle.bali.xml.model.XmlModel} of the
     {@code extension.xml} file is found.
   */
  public static final String KEY_XMLMODEL = "__xmlModel";

  /**
     Key under which the {@code oracle.bali.xml.addin.XMLSourceNode}
     of the {@code extension.xml} file is found; used to report
     changes to the document via {@link #addAffectedNode}.
   */
  public static final String KEY_XMLNODE = "__xmlNode";

  /**
     Constructs an instance with the specified {@code Progress} and
     {@code Namespace} values.
   */
  AbstractUpdateManifestStep(Progress progress, Namespace data) {
    super(progress, data);
  }

  /**
     Adds the specified import statement that is required.

     @param extensionId the value for the {@code <import>} element
   */
  protected final void addRequiredImport(String extensionId) {
    // Duplicate ids collapse because the backing store is a set; calls must happen before doit
    // runs, which is why subclasses call this from their constructors.
    _requiredImports.add(extensionId);
  }

  /**
     Invoked by the superclass to perform the concrete work; performs
     the required updates to the {@code extension.xml} file by
     invoking {@link #updateModel} in a transaction task.
   */
  @Override
  final void doit() throws BuilderException {

    // The model must already be stored under KEY_XMLMODEL when this step runs; the same key is
    // used to tag a commit failure below.
    XmlModel model = (XmlModel)getData().get(KEY_XMLMODEL);

    // Imports are ensured before updateModel, and both run inside this one task, so the new
    // imports and the subclass's changes are committed by the same runThrowingXCE call.
    FixedNameTransactionTask task = new FixedNameTransactionTask("Update Extension Manifest") {
        @Override
        protected void performTask(AbstractModel model) throws XmlCommitException {
          ensureImports(model);
          updateModel(model);
        }
        // Logging is suppressed so that a failure reaches the caller only as the BuilderException
        // thrown below.
        @Override
        protected void logException(AbstractModel model,
                                    Throwable t,
                                    String txnName,
                                    Level level) { 
          // Do nothing
        }
      };
    try {
      task.runThrowingXCE(model);
    }
    catch (XmlCommitException ce) {
      throw new BuilderException(KEY_XMLMODEL,
                                 "Failed to commit changes to extension.xml",
                                 ce);
    }

    // The node is optional and is reported only after a successful commit, because a commit
    // failure has already thrown above.
    XMLSourceNode manifestNode = (XMLSourceNode)getData().get(KEY_XMLNODE);
    if (manifestNode != null)
      addAffectedNode(manifestNode);
  }

  /**
     Updates the specified {@code XmlModel} instance; by default, does
     nothing.
   */
  protected void updateModel(AbstractModel model) throws XmlCommitException {
    // Do nothing by default
  }

  // Ensure that the <dependencies> section contains all of the
  // import statements that are required.
  private void ensureImports(AbstractModel model) throws XmlCommitException {
    // With no required imports, the document is neither searched nor reordered.
    if (_requiredImports.isEmpty())
      return;

    // Start with the complete set of required imports
    Set<String> unsatisfiedImports = new HashSet<String>(_requiredImports);

    // Remove the imports that already exist
    Node deps = EDTXmlModelUtils.findNode(model, XmlKeys.KEY_DEPENDENCIES);
    QualifiedName qnImport = XmlKeys.KEY_IMPORT.getElementQName();
    // Existing imports are matched against their trimmed text, so " oracle.ide " satisfies a
    // required "oracle.ide".
    Iterator<Element> i = EDTXmlModelUtils.findChildElements(deps, qnImport);
    while (i.hasNext()) {
      String text = DomUtils.getTextNodeValue(i.next());
      // An import element with no text cannot satisfy anything and is skipped.
      if (text == null)
        continue;
      unsatisfiedImports.remove(text.trim());
      // Stop scanning once every required import has been found.
      if (unsatisfiedImports.size() == 0)
        break;
    }

    // Ensure that the <dependencies> element precedes <hooks>
    if (!unsatisfiedImports.isEmpty())
      forceDependenciesBeforeHooks(model);

    // Add all of the remaining unsatisfied imports
    for (String importText : unsatisfiedImports) {
      // Imports are added in HashSet iteration order, so their relative order in the file is not
      // fixed.
      EDTXmlModelUtils.addElementWithText(model, XmlKeys.KEY_DEPENDENCIES,
                                          XmlKeys.KEY_IMPORT, importText);
    }
  }

  // Ensure that a <dependencies> section exists before <hooks>
  // if we have to add any imports
  private void forceDependenciesBeforeHooks(AbstractModel model) throws XmlCommitException {
    Node hooksNode = EDTXmlModelUtils.findNode(model, XmlKeys.KEY_HOOKS);
    Node extensionNode = EDTXmlModelUtils.findNode(model, XmlKeys.KEY_EXTENSION);
    QualifiedName dependenciesQn = XmlKeys.qn("dependencies");
    // Only a direct child of the extension element counts as an existing dependencies section.
    Node dependenciesNode = EDTXmlModelUtils.findChildElement(extensionNode, dependenciesQn);
    // An element is inserted only when dependencies is missing and hooks exists; otherwise nothing
    // is changed here.
    if ((dependenciesNode == null) && (hooksNode != null)) {
      dependenciesNode = model.getDocument().createElementNS(dependenciesQn.getNamespace(),
                                                             dependenciesQn.getName());
      DomPosition position = DomPositionFactory.before(hooksNode);
      model.insertNode(dependenciesNode, position);
    }
  }

  private final Set<String> _requiredImports = new HashSet<String>();
}
