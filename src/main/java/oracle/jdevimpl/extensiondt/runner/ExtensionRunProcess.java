package oracle.jdevimpl.extensiondt.runner;

import oracle.ide.Context;
import oracle.jdeveloper.runner.RunningProcess;

/**
 * Run process whose starter comes from ExtensionStarterFactory. It never falls back to the default
 * run target.
 */
public final class ExtensionRunProcess extends RunningProcess
{
    /**
     * @param context The context in which to run the process.
     */
    public ExtensionRunProcess( final Context context )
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
