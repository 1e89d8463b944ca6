/*
 * Does the host's part, and no more: it starts the stand-in IDE (Ide running, the extension
 * registry read from the class path), makes and starts each addin that the plug-in's manifest
 * lists, registers the manifest's actions, then opens the project file named on its command line
 * in a workspace (the .jws file beside it) and invokes the named action's command with a context
 * holding that workspace, project and selection. With "audit" in place of an action id it does
 * the host's part of an audit: it runs the registered analyzers over the project's Java classes,
 * reports what they find and applies each reported assist's transform, which writes the class back.
 *
 * Usage: example.ExtensionExample <project.jpr> <action id, e.g. edt.RunExtension, or audit>
 */
package example;

import java.io.File;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.util.List;
import java.util.Map;

import oracle.ide.Addin;
import oracle.ide.Context;
import oracle.ide.ExtensionRegistry;
import oracle.ide.Ide;
import oracle.ide.controller.Command;
import oracle.ide.controller.IdeAction;
import oracle.ide.model.Element;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.jdeveloper.audit.Auditor;
import oracle.jdeveloper.audit.transform.Transform;
import oracle.jdeveloper.deploy.DeployAddin;

public final class ExtensionExample
{
  private static boolean _started;

  private ExtensionExample() {}

  /** Starts the host and the plug-in's addins and actions once; later calls do nothing. */
  public static synchronized void startHost() throws Exception
  {
    if (_started)
      return;
    Ide.startup();
    ExtensionRegistry registry = ExtensionRegistry.getExtensionRegistry();
    for (String name : registry.getAddinClassNames())
    {
      Constructor<?> c = Class.forName(name).getDeclaredConstructor();
      c.setAccessible(true);
      Object addin = c.newInstance();
      if (addin instanceof Addin)
        ((Addin) addin).initialize();
      if (addin instanceof DeployAddin)
        ((DeployAddin) addin).startup();
    }
    for (Map.Entry<String, String> action : registry.getActions().entrySet())
      IdeAction.get(Ide.findCmdID(action.getKey()), action.getValue());
    _started = true;
  }

  /** Opens the project in the workspace beside it and runs the action's command on it. */
  public static int invoke(File projectFile, String actionId) throws Exception
  {
    startHost();
    URL projectUrl = URLFactory.newFileURL(projectFile.getAbsoluteFile());
    String jws = projectFile.getAbsolutePath().replaceFirst("\\.jpr$", "") + ".jws";
    Workspace workspace = NodeFactory.findOrCreate(Workspace.class, URLFactory.newFileURL(jws));
    Project project = NodeFactory.findOrCreate(Project.class, projectUrl);
    workspace.add(project);
    Ide.setActiveWorkspace(workspace);
    Ide.setActiveProject(project);
    if ("audit".equals(actionId))
      return audit(project);

    IdeAction action = IdeAction.find(Ide.findCmdID(actionId));
    if (action == null)
      throw new IllegalArgumentException("No action " + actionId);
    Context context = Context.newIdeContext();
    context.setWorkspace(workspace);
    context.setProject(project);
    context.setNode(project);
    context.setSelection(new Element[] { project });
    Command command = action.createCommand();
    command.setContext(context);
    return command.doit();
  }

  private static int audit(Project project) throws Exception
  {
    List<Auditor.Issue> issues = Auditor.audit(project);
    for (Auditor.Issue issue : issues)
    {
      System.out.println(issue);
      List<Transform> transforms = issue.getRule().getTransforms();
      if (!transforms.isEmpty())
        Auditor.apply(issue, transforms.get(0));
    }
    return issues.size();
  }

  public static void main(String[] args) throws Exception
  {
    if (args.length != 2)
    {
      System.err.println("Usage: example.ExtensionExample <project.jpr> <action id | audit>");
      System.exit(2);
    }
    invoke(new File(args[0]), args[1]);
    // The dialogs' owner window would keep the JVM running once the command is done.
    if (Ide.getMainWindow() != null)
      Ide.getMainWindow().dispose();
  }
}
