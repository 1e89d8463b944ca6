/*
 * Creates builders by id from a supplied map of builder classes, making a new instance on each
 * call. Both an unknown id and a failed instantiation surface as the unchecked
 * BuilderNotFoundException, so callers do not have to declare or catch a checked exception.
 */
package oracle.jdeveloper.extensiondt.builder;

import java.util.Map;

import javax.ide.util.MetaClass;

public final class BuilderFactory {
  private final Map<String, MetaClass<Builder>> _builderClasses;
  
  // Extension project creation
  public static final String ID_EXTENSION_PROJECT = "edt.projectBuilder";

  // Addin creation
  public static final String ID_ADDIN = "edt.addinBuilder";
  
  // Wizard creation
  public static final String ID_WIZARD = "edt.wizardBuilder";
  
  // Action creation
  public static final String ID_ACTION = "edt.actionBuilder";
  
  // Hook dialog creation (HSA)
  public static final String ID_HSA = "edt.hsaBuilder";
  
  // Settings UI dialog creation
  public static final String ID_PREFPAGE = "edt.prefPageBuilder";
  
  // Project UI dialog creation
  public static final String ID_PROJPAGE = "edt.projPageBuilder";
  
  public BuilderFactory(Map<String, MetaClass<Builder>> builderClasses) {
    _builderClasses = builderClasses;
  }
  
  public Builder getBuilder(String id) throws BuilderNotFoundException {
    MetaClass<Builder> mc = _builderClasses.get(id);
    // For an id with no map entry, the exception message is just the id.
    if (mc == null) {
      throw new BuilderNotFoundException(id);
    }
    try {
      return mc.newInstance();
    } catch (Exception e) {
      // Any instantiation failure is rethrown with the original exception attached as its cause,
      // so the reason is kept for diagnosis.
      BuilderNotFoundException nf =
        new BuilderNotFoundException("Error loading " + id);
      nf.initCause(e);
      throw nf;
    }
  }
}
