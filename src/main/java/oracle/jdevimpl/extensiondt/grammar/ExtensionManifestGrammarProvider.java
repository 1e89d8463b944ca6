package oracle.jdevimpl.extensiondt.grammar;

import java.io.File;
import java.net.URL;

import javax.ide.extension.Extension;
import javax.ide.extension.ExtensionHook;
import javax.ide.extension.ExtensionRegistry;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.grammar.Grammar;
import oracle.bali.xml.grammar.GrammarException;
import oracle.bali.xml.grammar.GrammarProvider;
import oracle.bali.xml.grammar.schema.SchemaGrammarProvider;
import oracle.bali.xml.grammar.util.FilteredGrammarProvider;
import oracle.bali.xml.grammar.util.GrammarFilter;
import oracle.ide.net.URLFactory;

/**
 * Grammar provider used by the XML model assigned to extension.xml
 * source nodes.  Provides the JSR-198 extension schema together with
 * the schemas declared by the hooks of all installed extensions.
 */
public class ExtensionManifestGrammarProvider extends FilteredGrammarProvider
{
  private ExtensionManifestGrammarProvider(
    GrammarProvider base,
    GrammarFilter filter)
  {
    super(base, filter);
  }

  public static GrammarProvider getInstance(XMLSourceNode manifest)
  {
    return getInstalledExtensionsProvider();
  }

  private static GrammarFilter getFilter(XMLSourceNode manifest)
  {
    return new GrammarFilter() {
        public boolean accept(Grammar grammar)
        {
          return true;
        }
    };
  }
  
  private static SchemaGrammarProvider _installedExtensionsGP;
  /**
   * Builds the shared provider on the first call that completes and returns that same instance
   * afterwards, so the hook scan below runs only once.
   */
  private static GrammarProvider getInstalledExtensionsProvider() {
    if (_installedExtensionsGP == null) {
      SchemaGrammarProvider gp = new SchemaGrammarProvider();
      {
        // include the JSR-198 extension.xsd schema
        URL baseSchema = ExtensionRegistry.class.getResource("extension.xsd");
        // A missing or unparsable base schema is fatal. A broken hook schema further down is not.
        if (baseSchema == null) {
          throw new IllegalStateException(
            "Unable to locate JSR-198 extension.xsd on classpath!");
        }
        try {
          gp.addSchema(baseSchema);
        } catch (GrammarException ge) {
          throw new IllegalStateException(
            "Error processing " + baseSchema + ": " + 
            ge.getLocalizedMessage(), ge);
        }
      }
      oracle.ide.ExtensionRegistry er = oracle.ide.ExtensionRegistry.getExtensionRegistry();
      for (ExtensionHook hook : er.getAllHooks()) {
        String schemaLocation = hook.getSchemaLocation();
        // Hooks that declare no schema location add nothing.
        if (schemaLocation != null && schemaLocation.length() > 0) {
          String extensionId = hook.getProvider();
          Extension extension = er.findExtension(extensionId);
          File extensionJar = er.getExtensionJAR(extension);
          // An extension whose jar is not on disk is skipped without any message.
          if (extensionJar.exists()) {
            // hook schema locations are resolved relative to META-INF in the extension jar
            URL schemaUrl = URLFactory.newJarURL(extensionJar, "META-INF/" + schemaLocation.replace('\\','/'));
            try {
              gp.addSchema(schemaUrl);
            } catch (GrammarException ge) {
              // A bad hook schema is only printed, and the remaining hooks are still added.
              ge.printStackTrace();
            }
          }
        }
      }
      _installedExtensionsGP = gp;
    }
    return _installedExtensionsGP;
  }
}
