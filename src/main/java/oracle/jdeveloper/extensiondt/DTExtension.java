/*
 * Describes an extension whose manifest is open in the IDE, reading it through the IDE's XML model
 * for the manifest node. The model is looked up on first use and then reused, and getDocument and
 * the read-lock methods all go through it, so the base class's queries run against that model
 * under its lock. The jar URL is computed from the active platform definition's installation root,
 * the project's deployment directory and the extension id.
 */
package oracle.jdeveloper.extensiondt;

import java.net.URL;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.Context;
import oracle.ide.model.Element;
import oracle.ide.model.NodeFactory;
import oracle.ide.net.URLFactory;

import org.w3c.dom.Document;

/**
 * ExtensionDesignTime's descriptor of an Extension project that is part
 * of the current IDE Session.
 */
public final class DTExtension extends AbstractDTExtension {

    private final URL _manifestURL;

    /**
     * Its project and active platform definition decide the jar location, and it seeds the context
     * used to find the XML model.
     */
    private final Context _context;

    /**
     * Created on first use by getXmlModel and reused after that.
     */
    private XmlModel _model;
    
    DTExtension (Platform platform,
                 URL manifestURL,
                 Context ideContext) {
        super(platform);
        _context = ideContext;
        _manifestURL = manifestURL;
    }

    public void acquireReadLock() {
        getXmlModel().acquireReadLock();
    }

    public void releaseReadLock() {
        getXmlModel().releaseReadLock();
    }

    /**
     * Finds or creates the IDE node for the manifest URL; any failure is printed and gives null.
     */
    private XMLSourceNode getNode() {
        try {
            return (XMLSourceNode)NodeFactory.findOrCreate(getManifestURL());
        } catch(Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private final Context getContext() {
        return _context;
    }

    public URL getManifestURL() {
        return _manifestURL;
    }

    /**
     * For example, an id of a.b gives a.b.jar in the project's relative deployment directory under
     * the installation root; the id is read from the document, so this also loads the model.
     */
    public URL getExtensionJarURL() {
        ExtensionProjectProperties props =
            ExtensionProjectProperties.getInstance(getContext().getProject());

        PlatformDefinition platform =
            PlatformDefinitions.getActiveDefinition(getContext());

        URL extensionDir = URLFactory.newDirURL(platform.getInstallationRoot(),
                                                props.getRelativeDeploymentDirectory());
        
        return URLFactory.newURL(extensionDir,
                                 getID() + ".jar");
    }

    public Document getDocument() {
        return getXmlModel().getDocument();
    }

    /**
     * Builds a context whose node and selection are the manifest node and takes the model of its
     * XML context. A null model throws IllegalStateException and leaves _model unset, so the next
     * call tries again.
     */
    private final XmlModel getXmlModel() {
        if (_model == null) {
            Context newContext = new Context(getContext());
            newContext.setNode(getNode());
            newContext.setSelection(new Element[] { getNode() });
            getNode();
            XmlModel model = XMLSourceNode.getXmlContext(newContext).getModel();

            if (model == null) {
                throw new IllegalStateException("Null model for " + getManifestURL());
            }
            _model = model;
        }
        return _model;
    }
}
