package oracle.jdevimpl.extensiondt.query;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import oracle.ide.Context;
import oracle.jdeveloper.extensiondt.AbstractDTExtension;
import oracle.jdeveloper.extensiondt.Platform;
import oracle.jdeveloper.extensiondt.PlatformDefinition;
import oracle.jdeveloper.extensiondt.PlatformDefinitions;
import oracle.jdeveloper.extensiondt.XPathUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Base class for the XPath query service elements.
 * 
 */
abstract class XPathQueryService
{
    private final Platform _platform;
    
    /**
     * @param context The context in which to find the extension.
     */
    public XPathQueryService( final Context context )
    {
        // The platform is fixed at construction, so a later change of the active definition is not
        // seen by this instance.
        final PlatformDefinition pd =
            PlatformDefinitions.getActiveDefinition( context );
        _platform = pd.getPlatform( context );
    }
    
    /**
     * Executes the provided <code>xpath</code> against every
     * dependency root in the platform collecting the results.
     * 
     * @param xpath the XPath query.
     * 
     * @return A <code>Collection&lt;String&gt;</code> of results;
     * never <code>null</code>.
     */
    protected final Collection<String> getStrings( final String xpath )
    {
        // A set, so a string returned by several extensions appears once.
        final Set<String> results = new HashSet<String>();
                
        // Invalid extensions are skipped. Each valid one is queried inside its read() call.
        for ( final AbstractDTExtension ext : _platform.getExtensions() )
            if ( ext.isValid() )
                ext.read( new Runnable() {
                    public void run()
                    {
                        results.addAll( getStrings( ext, xpath ) );
                    }
                } );
        return Collections.unmodifiableCollection( results );
    }

    /**
     * Executes the provided <code>xpath</code> in the dependency
     * root.
     * 
     * @param ext the dependency root.
     * @param xpath the XPath query.
     * 
     * @return A <code>Collection&lt;String&gt;</code> of results;
     * never <code>null</code>.
     */
    protected final Collection<String> getStrings( final AbstractDTExtension ext,
                                                   final String xpath )
    {
        final Collection<String> strings = new HashSet<String>();
            
        final Document doc = ext.getDocument();
        final NodeList nodes = XPathUtil.selectNodes( doc, xpath );
        // No node list gives an empty collection, never null.
        if ( nodes == null )
            return strings;
        
        for ( int i = 0; i < nodes.getLength(); i++ )
        {
            final Node node = nodes.item( i );
            // Macros are expanded after nodeText formats the node, so a subclass's whole
            // "parent/id:label" string is expanded.
            final String nodeText = ext.expandMacros( nodeText( ext, node ) );
            
            // Null texts are left out, so the result never holds a null element.
            if ( nodeText != null )
                strings.add( nodeText );
        }
        
        return strings;
    }
    
    
    /**
     * Processes the node ready for return.
     * 
     * @param ext the extension.
     * @param node the node to process.
     * @return The text of the node.
     */
    protected String nodeText( final AbstractDTExtension ext,
                               final Node node )
    {
        return ext.getNodeText( node, true );
    }
}
