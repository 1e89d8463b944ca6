/*
 * Runs the host's audit on a project whose Foo extends HashStructureAdapter, expects exactly one
 * issue, on Foo, and applies that rule's first transform, which asks for a new property on the
 * console. ExtensionProjectFixture.capture feeds the answers to System.in and returns what the
 * dialog printed. An answer set is the property name, its type, a default when one is asked for,
 * and y. The tests compare Foo's source text before and after, for the generated key constant,
 * getter and setter, for how string defaults are quoted, for types that take no default, and for
 * validator failures that leave the file unchanged.
 */
package oracle.jdevimpl.extensiondt.audit;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import example.ExtensionExample;

import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.jdeveloper.audit.Auditor;
import oracle.jdevimpl.extensiondt.ExtensionProjectFixture;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Issue 7: the HashStructureAdapter assist through the host's audit, its dialog answered on the console. */
class AuditAssistTest
{
  /**
   * JUnit gives each test a new directory, so every test starts from the same sources.
   */
  @TempDir
  File dir;
  private Project project;
  private File foo;

  @BeforeEach
  void project() throws Exception
  {
    ExtensionExample.startHost();
    File src = new File(dir, "src/p");
    src.mkdirs();
    foo = new File(src, "Foo.java");
    // Foo already has getCount, so count is an existing property; the nested Inner also extends
    // the adapter.
    Files.writeString(foo.toPath(), "package p;\n\nimport oracle.javatools.data.HashStructureAdapter;\n\n"
      + "public class Foo extends HashStructureAdapter {\n  public Foo() { super(null); }\n\n"
      + "  public int getCount() { return 1; }\n\n"
      + "  static class Inner extends HashStructureAdapter { Inner() { super(null); } }\n}\n");
    // Bar extends Foo, so the single expected issue shows that neither Bar nor Inner is reported.
    Files.writeString(new File(src, "Bar.java").toPath(), "package p;\n\npublic class Bar extends Foo { }\n");
    // The project file sits beside src, whose p folder holds Foo and Bar.
    project = NodeFactory.findOrCreate(Project.class, URLFactory.newFileURL(new File(dir, "p.jpr")));
  }

  /** Applies the assist reported on Foo with the answers; returns what the dialog printed. */
  private String addProperty(String answers) throws Exception
  {
    // A failure message lists the issues found, to show what was reported instead.
    List<Auditor.Issue> issues = Auditor.audit(project);
    assertEquals(1, issues.size(), issues.toString());
    assertEquals("p.Foo", issues.get(0).getSourceClass().getQualifiedName());
    // No until text is given, so capture returns what was printed by the time the transform
    // returns.
    return ExtensionProjectFixture.capture(answers, null,
      () -> Auditor.apply(issues.get(0), issues.get(0).getRule().getTransforms().get(0)));
  }

  private String foo() throws Exception
  {
    return Files.readString(foo.toPath());
  }

  @Test
  void assistOnFooAddsATypedPropertyWithItsDefault() throws Exception
  {
    String before = foo();
    // Name timeout, type long, default 5, confirmed with y.
    addProperty("timeout\nlong\n5\ny\n");
    // The new members go after Inner and before Foo's closing brace: a KEY_TIMEOUT constant, a
    // getter using getLong with the default written as 5L, and a setter using putLong.
    assertEquals(before.replace("} }\n}", "} }\n\n  public static final String KEY_TIMEOUT = \"timeout\";\n\n"
      + "  public long getTimeout() {\n    return getHashStructure().getLong( KEY_TIMEOUT, 5L );\n  }\n\n"
      + "  public void setTimeout( long value ) {\n    getHashStructure().putLong( KEY_TIMEOUT, value );\n  }\n}"), foo());
  }

  @Test
  void stringDefaultsAreQuotedAndOracleTypesTakeNone() throws Exception
  {
    // The default say "hi" followed by a backslash: in the generated literal each quote and the
    // backslash are escaped.
    addProperty("label\nString\nsay \"hi\"\\\ny\n");
    // A default already in quotes is taken as the literal as is, not quoted again.
    addProperty("quoted\nString\n\"abc\"\ny\n");
    // For a HashStructure property no default is asked, so the answers skip that line.
    String out = addProperty("map\noracle.javatools.data.HashStructure\ny\n");
    assertFalse(out.contains("Default:"), out);
    String foo = foo();
    assertTrue(foo.contains("getString( KEY_LABEL, \"say \\\"hi\\\"\\\\\" )"), foo);
    assertTrue(foo.contains("getString( KEY_QUOTED, \"abc\" )"), foo);
    // The getter uses getOrCreateHashStructure, and the HashStructure import is added to Foo.
    assertTrue(foo.contains("public HashStructure getMap() {\n    return getHashStructure().getOrCreateHashStructure( KEY_MAP );"), foo);
    assertTrue(foo.contains("import oracle.javatools.data.HashStructure;"), foo);
  }

  @Test
  void eachValidatorFailureShowsItsMessageAndChangesNothing() throws Exception
  {
    String before = foo();
    // Five answer sets, each ending in y: all blank, a name with a space, the existing count, abc
    // as an int and yes as a boolean.
    String out = addProperty("\n\n\ny\n" + "my name\nint\n1\ny\n" + "count\nint\n2\ny\n" + "size\nint\nabc\ny\n"
                             + "size\nboolean\nyes\ny\n");
    assertTrue(out.contains("OK is disabled."), out);
    assertTrue(out.contains("The property already exists"), out);
    // Split with limit -1 keeps trailing empty parts, so the part count minus one is the number of
    // times the message appears: two.
    assertEquals(2, out.split("The default value is invalid for this type", -1).length - 1, out);
    assertTrue(out.contains("The identifier is not valid"), out);
    // Not one of the failed rounds changed Foo.
    assertEquals(before, foo());
  }
}
