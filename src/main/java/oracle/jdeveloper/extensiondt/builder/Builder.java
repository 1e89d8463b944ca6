package oracle.jdeveloper.extensiondt.builder;

import java.text.MessageFormat;

import oracle.ide.util.Namespace;
import oracle.jdeveloper.extensiondt.Progress;
import oracle.jdeveloper.extensiondt.Res;

/**
 * Base for the builders that BuilderFactory creates reflectively, one new instance per lookup.
 */
public abstract class Builder {  
  public static final String KEY_OUT_URLS_TO_OPEN = "__urlsToOpen";
  
  /**
   * Asserts that the given Namespace contains entries for each of the given
   * strings.
   *
   * @param data namespace of values
   * @param keys one or more keys
   * @throw NullPointerException if any of the values for the given keys are
   *                             null. 
   */
  protected final void checkDataNotNull(Namespace data, String... keys) {
    // Stops at the first key without a value. An empty key list passes.
    for (String key : keys) {
      if (data.get(key) == null) {
        throw new NullPointerException(
          "No value provided to builder for key " + key);
      }
    }
  }
  
  /**
   * Verifies the integrity the given data for build().
   *
   * @param data A namespace of values.
   * @throws BuilderException if validation failed.
   */
  public void validate(Namespace data) throws BuilderException {
  }
  
  /**
   * Performs the build.
   *
   * If validate() has been called and thrown an exception then behavior is
   * undefined.
   *
   * @param progress The progress to be used for reporting activity.
   * @param data A namespace of values.
   * @throws BuilderException if the build failed.
   */
  public abstract void build(Progress progress, Namespace data) 
    throws BuilderException;
  
  protected static final String getString(String key) {
    return Res.get(key);
  }
  
  /**
   * The resource text is a MessageFormat pattern in which args fill {0}, {1} and so on. A single
   * quote in the text starts a quoted section and is not printed.
   */
  protected static final String getFormattedString(String key, String... args) {
    return MessageFormat.format(Res.get(key), args);
  }
}
