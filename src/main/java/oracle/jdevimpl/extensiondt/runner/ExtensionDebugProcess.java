package oracle.jdevimpl.extensiondt.runner;

import oracle.ide.Context;
import oracle.jdevimpl.runner.debug.DebuggingProcess;

/**
 * Debug process whose starter comes from ExtensionStarterFactory. It never falls back to the
 * default run target.
 */
public final class ExtensionDebugProcess extends DebuggingProcess
{
    /**
     * @param context The context in which to run the process.
     */
    public ExtensionDebugProcess( final Context context )
    {
        super( context );
        
        // Do not fall back to the default run target.
        considerDefaultRunTarget = false;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    protected Class getStarterFactorySubClass()
    {
        return ExtensionStarterFactory.class;
    }
}
