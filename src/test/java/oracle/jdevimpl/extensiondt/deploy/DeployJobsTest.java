/*
 * Tests deploying an extension project to its target platform. The edt.DeployToTarget action
 * writes acme.hello.jar under the platform's jdev/extensions with the manifest, the bundle and
 * compiled classes but not sources. It also stores an edtExtensionProfile in the project file,
 * which a second deploy reuses. The second test drives the profile design time's deployToJarFile
 * event directly and checks that the deployer factory and profile initialisation refuse inputs
 * they do not handle.
 */
package oracle.jdevimpl.extensiondt.deploy;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.jar.JarFile;

import oracle.ide.Context;
import oracle.ide.model.DataContainer;
import oracle.ide.model.Element;
import oracle.jdeveloper.deploy.DeployShell;
import oracle.jdeveloper.deploy.DeploymentManager;
import oracle.jdeveloper.deploy.dt.DeploymentProfiles;
import oracle.jdevimpl.extensiondt.ExtensionProjectFixture;

import org.junit.jupiter.api.Test;

/** Issue 6, deploy to the target platform: the action through the example, the profile and its routing. */
class DeployJobsTest
{
  @Test
  void deployToTargetWritesTheExtensionJarAndReusesTheProfile() throws Exception
  {
    ExtensionProjectFixture p = ExtensionProjectFixture.create("acme/hello/Res", f -> { });
    File dir = p.projectFile.getParentFile();
    File cls = new File(dir, "classes/acme/hello/Hello.class");
    cls.getParentFile().mkdirs();
    // A class file and a source file sit side by side so the jar can be checked to take the .class
    // and leave out the .java.
    Files.write(cls.toPath(), new byte[] { (byte) 0xCA, (byte) 0xFE });
    Files.writeString(new File(dir, "src/acme/hello/Hello.java").toPath(), "package acme.hello; class Hello { }");

    String out = p.invoke("edt.DeployToTarget", "", null);

    File jar = new File(p.platform.root, "jdev/extensions/acme.hello.jar");
    assertTrue(out.contains("Wrote " + jar.getPath()), out);
    try (JarFile j = new JarFile(jar))
    {
      assertNotNull(j.getEntry("META-INF/extension.xml"));
      assertNotNull(j.getEntry("acme/hello/Res.properties"));
      assertNotNull(j.getEntry("acme/hello/Hello.class"));
      assertNull(j.getEntry("acme/hello/Hello.java"));
    }

    // The first deploy made the profile (set up by its design time: no jar URL) and kept it in the
    // project file; the second finds it.
    ExtensionProfile made = (ExtensionProfile) DeploymentProfiles.getInstance(p.context.getProject())
      .getProfileByName("edtExtensionProfile");
    // The profile has no jar URL, yet the jar went to the platform's deployment directory above.
    assertNull(made.getJarURL());
    assertTrue(Files.readString(p.projectFile.toPath()).contains("edtExtensionProfile"));
    // Removing the jar makes the second deploy's rewrite observable.
    assertTrue(jar.delete());
    p.invoke("edt.DeployToTarget", "", null);
    assertTrue(jar.isFile());
  }

  @Test
  void deployToJarFileCommandGoesThroughTheExtensionSequence() throws Exception
  {
    ExtensionProjectFixture p = ExtensionProjectFixture.create(null, f -> { });
    Context ctx = new Context(p.context);
    ExtensionProfile profile = DeploymentHelper.getInstance(ctx).getOrCreateExtensionProfile();
    // The selected profile is what the deployToJarFile event deploys.
    ctx.setSelection(new Element[] { profile });
    ExtensionProfileDt dt = new ExtensionProfileDt();

    assertTrue(dt.handleEventImpl("ArchiveProfile.deployToJarFile", null, ctx));
    assertTrue(new File(p.platform.root, "jdev/extensions/acme.hello.jar").isFile());
    // Any other ArchiveProfile event is reported as not handled.
    assertFalse(dt.handleEventImpl("ArchiveProfile.other", null, ctx));

    DeployShell shell = new DeployShell(profile, ctx, null);
    // Only the extension deployment sequence yields a deployer; any other sequence id gives null.
    assertNull(new ExtensionDeployerFactory().newDeployer(DeploymentManager.getDeploymentSequenceId("other"), shell));
    DataContainer notAProject = () -> "folder";
    // Profile initialisation refuses a container that is not a project.
    assertThrows(IllegalStateException.class, () -> dt.initProfileInstance(profile, notAProject, "x"));
  }
}
