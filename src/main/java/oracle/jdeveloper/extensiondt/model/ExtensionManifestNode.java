/*
 * The XML source node for the extension manifest, and the factory for its grammar and model. The
 * grammar comes from the platform of the active platform definition. If that platform is invalid,
 * the failure is logged and the default grammar from the superclass is used. Each registration
 * hook runs the superclass registration first and then hands the node and context to an
 * ExtensionNodeRegistration looked up as a design-time service. The XML model created for the node
 * is an ExtensionManifestModel.
 */
package oracle.jdeveloper.extensiondt.model;

import java.net.URL;
import java.util.logging.Logger;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.grammar.GrammarProvider;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.MetadataProvider;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.Context;
import oracle.jdeveloper.extensiondt.ExtensionDesignTime;
import oracle.jdeveloper.extensiondt.Platform;
import oracle.jdeveloper.extensiondt.PlatformDefinitions;

/**
 * An {@code ExtensionManifestNode} is the XML node for the extension manifest.
 */
public final class ExtensionManifestNode extends XMLSourceNode {
    public ExtensionManifestNode() {
    }

    public ExtensionManifestNode(final URL url) {
        super(url);
    }

    @Override
    public GrammarProvider createGrammarProvider(final JDevXmlContext context) {
        // The platform lookup needs an IDE Context, so one is assembled from the XML context's
        // document, project and workspace.
        final Context ideContext = createContextWorkingAroundBug5615541(context);
        final Platform platform =
                PlatformDefinitions.getActiveDefinition(ideContext).getPlatform(ideContext);

        // Only a valid platform supplies the grammar. Otherwise the definition's ID is logged as
        // severe and the call falls through to the superclass grammar.
        if (platform.isValidPlatform()) {
            return platform.getGrammarProvider();
        }
        getDT().getService(Logger.class).severe("Invalid platform: " +
                platform.getDefinition().getID());

        return super.createGrammarProvider(context);
    }

    /**
     * Builds a new Context on the XML context's IDE document, then copies the project and
     * workspace across, so the lookup sees the same project and workspace as the editor.
     */
    private Context createContextWorkingAroundBug5615541(final JDevXmlContext context) {
        final Context ideContext = new Context(context.getIdeDocument());
        ideContext.setProject(context.getProject());
        ideContext.setWorkspace(context.getWorkspace());
        return ideContext;
    }

    private ExtensionNodeRegistration getRegistration() {
        final ExtensionNodeRegistration reg = getDT().getService(ExtensionNodeRegistration.class);
        // When no registration service is installed, a plain ExtensionNodeRegistration is used;
        // its hooks do nothing, so the node keeps only the superclass registrations.
        return reg == null ? new ExtensionNodeRegistration() : reg;
    }

    /**
     * Shared access point for the design-time singleton, used for both logging and the
     * registration lookup.
     */
    private static ExtensionDesignTime getDT() {
        return ExtensionDesignTime.get();
    }

    @Override
    protected void registerViewFactories(final JDevXmlContext context) {
        // The superclass factories are registered before the extra ones, so the extra
        // registrations come after the defaults.
        super.registerViewFactories(context);
        getRegistration().registerViewFactories(this, context);
    }

    @Override
    protected void registerGuiFactories(final JDevXmlContext context) {
        super.registerGuiFactories(context);
        getRegistration().registerGuiFactories(this, context);
    }

    @Override
    protected void registerServiceProviders(final JDevXmlContext context) {
        super.registerServiceProviders(context);
        getRegistration().registerServiceProviders(this, context);
    }

    protected XmlModel createXmlModel(final JDevXmlContext context, final MetadataProvider metadataProvider) {
        return new ExtensionManifestModel(metadataProvider);
    }
}
