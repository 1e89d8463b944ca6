/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.jdeveloper.runner;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import oracle.ide.runner.RunProcess;
import oracle.ide.runner.Starter;
import oracle.jdeveloper.model.PathsConfiguration;
import oracle.jdevimpl.runner.debug.DebuggingProcess;

/**
 * Launches java with the addJavaVmOption options, -cp getClassPath() and target[0] as main class,
 * and copies the process output to System.out.
 */
public class JStarter implements Starter
{
  protected final JRunProcess jrunProcess;
  protected final RunProcess runProcess;
  protected String[] target;

  public JStarter(JRunProcess runProcess, String[] target)
  {
    this.jrunProcess = runProcess;
    this.runProcess = (RunProcess) (Object) runProcess;
    this.target = target;
  }

  protected String getClassPath()
  {
    return PathsConfiguration.getInstance(runProcess.getContext().getProject()).getRunClassPath().toString();
  }

  /** A debugged JVM listens for a debugger on a free port, which it prints. */
  protected boolean addJavaVmOption(List list)
  {
    if (jrunProcess instanceof DebuggingProcess)
      list.add("-agentlib:jdwp=transport=dt_socket,server=y,suspend=n,address=localhost:0");
    return true;
  }

  public boolean start()
  {
    if (target == null || target.length == 0 || target[0] == null)
    {
      System.out.println("No main class to run.");
      return false;
    }
    final String main = target[0];
    List<String> command = new ArrayList<String>();
    command.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
    addJavaVmOption(command);
    command.add("-cp");
    command.add(getClassPath());
    command.add(main);
    System.out.println("Running: " + String.join(" ", command));
    final Process process;
    try
    {
      process = new ProcessBuilder(command).redirectErrorStream(true).start();
    }
    catch (IOException e)
    {
      System.out.println("Cannot start " + main + ": " + e.getMessage());
      return false;
    }
    new Thread(() -> {
      try (BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream())))
      {
        for (String line = out.readLine(); line != null; line = out.readLine())
          System.out.println(line);
        System.out.println(main + " ended with exit code " + process.waitFor());
      }
      catch (IOException | InterruptedException e)
      {
        System.out.println(main + ": " + e);
      }
    }, "output of " + main).start();
    return true;
  }
}
