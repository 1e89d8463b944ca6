package oracle.jdevimpl.extensiondt;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import example.ExtensionExample;

import oracle.ide.Context;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.ide.util.Namespace;
import oracle.jdeveloper.extensiondt.ExtensionDesignTime;
import oracle.jdeveloper.extensiondt.PlatformDefinition;
import oracle.jdeveloper.extensiondt.PlatformDefinitions;
import oracle.jdeveloper.extensiondt.PlatformFixture;
import oracle.jdeveloper.extensiondt.Progress;
import oracle.jdeveloper.extensiondt.builder.Builder;
import oracle.jdeveloper.extensiondt.builder.BuilderFactory;

/**
 * An extension project "Hello" (id acme.hello) made by edt.projectBuilder in Hello/Hello.jws,
 * targeting its own copy of the standard fixture platform, and a way to run an action on it as
 * the example does while capturing what it prints.
 */
public final class ExtensionProjectFixture
{
  public final PlatformFixture platform;
  public final Context context;
  public final File projectFile;

  private ExtensionProjectFixture(PlatformFixture platform, Context context, File projectFile)
  {
    this.platform = platform;
    this.context = context;
    this.projectFile = projectFile;
  }

  public interface Setup
  {
    void apply(PlatformFixture platform) throws Exception;
  }

  /** The setup changes the platform before the project is made; bundle may be null. */
  public static ExtensionProjectFixture create(String bundle, Setup setup) throws Exception
  {
    PlatformFixture.host();
    PlatformFixture pf = PlatformFixture.standard(false);
    setup.apply(pf);
    File dir = new File(Files.createTempDirectory("edt").toFile(), "Hello");
    Context ctx = new Context();
    ctx.setWorkspace(NodeFactory.findOrCreateOrFail(Workspace.class, URLFactory.newFileURL(new File(dir, "Hello.jws"))));
    PlatformDefinition def = pf.definition("edt_" + dir.getParentFile().getName(), "jdev");
    PlatformDefinitions.getInstance(ctx.getWorkspace()).addDefinition(def);
    Namespace data = new Namespace();
    data.put(Context.class.getName(), ctx);
    data.put("__id", "acme.hello");
    data.put("__version", "1.0");
    data.put("__displayName", "Hello");
    data.put("__targetPlatform", def.getPlatform(ctx));
    data.put("__name", "Hello");
    data.put("__directory", URLFactory.newDirURL(dir.getPath()));
    if (bundle != null)
      data.put("__bundle", bundle);
    Builder b = ExtensionDesignTime.get().getBuilderFactory("edt.coreBuilders").getBuilder(BuilderFactory.ID_EXTENSION_PROJECT);
    b.validate(data);
    b.build(new Progress() {
        public void setProgress(double percent) { }

        public void finished() { }
      }, data);
    ctx.setProject((Project) data.get("__project"));
    return new ExtensionProjectFixture(pf, ctx, new File(dir, "Hello.jpr"));
  }

  /** Runs the action through the example with the answers on System.in; returns what was printed. */
  public String invoke(String actionId, String answers, String until) throws Exception
  {
    return capture(answers, until, () -> ExtensionExample.invoke(projectFile, actionId));
  }

  public interface Job
  {
    void run() throws Exception;
  }

  /**
   * Runs the job with the answers on System.in and returns what it printed to System.out, waiting
   * (at most a minute) until the text includes until, when given.
   */
  public static synchronized String capture(String answers, String until, Job job) throws Exception
  {
    PrintStream out = System.out;
    InputStream in = System.in;
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    System.setOut(new PrintStream(bytes, true));
    System.setIn(new java.io.ByteArrayInputStream(answers.getBytes()));
    try
    {
      job.run();
      for (long end = System.currentTimeMillis() + 60000; until != null && !text(bytes).contains(until) &&
           System.currentTimeMillis() < end; )
        Thread.sleep(50);
      return text(bytes);
    }
    finally
    {
      System.setOut(out);
      System.setIn(in);
      out.print(text(bytes));
    }
  }

  private static String text(ByteArrayOutputStream bytes)
  {
    synchronized (bytes)
    {
      return bytes.toString();
    }
  }
}
