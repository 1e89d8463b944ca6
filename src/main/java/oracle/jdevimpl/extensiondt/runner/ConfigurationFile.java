package oracle.jdevimpl.extensiondt.runner;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;

/**
 * Class for processing the JDeveloper run-time configuration file
 */
final class ConfigurationFile {
    private static final Logger LOG =
            Logger.getLogger(ConfigurationFile.class.getName());
    private final URL _confFile;
    /**
     * _confFiles and _directives are parallel lists: index i in both belongs to the same file. The
     * top file is at index 0, and included files follow in depth-first visit order.
     */
    private final List<URL> _confFiles = new ArrayList<URL>();
    private final List<Map<String,List<String>>> _directives =
            new ArrayList<Map<String,List<String>>>();
    private static final String INCLUDECONFFILE = "IncludeConfFile";
    private static final String ADDVMOPTION = "AddVMOption";
    private static final String SETMAINCLASS = "SetMainClass";
    private static final String ADDJAVALIBFILE = "AddJavaLibFile";
    
    /**
     * Constructor for ConfigurationFile
     * @param confFile url to the configuration file
     * @throws IOException if the file cannot be read
     */
    ConfigurationFile(final URL confFile) throws IOException {
        super();
        _confFile = confFile;
        readDirectives(confFile);
    }
    
    /**
     * Return the URL of this configuration file
     * @return this configuration file URL
     */
    public URL getURL() {
        return _confFile;
    }
    
    /**
     * Accumulate all AddVMOption definitions found in this configuration
     * file and all file(s) included by it.
     * @return an unmodifiable List of String, one instance per AddVMOption
     * line
     */
    public List<String> getVMOptions() {
        List<String> options = getAllValues(ADDVMOPTION);
        if (options == null) {
            return Collections.emptyList();
        } else {
            return Collections.unmodifiableList(options);
        }
    }
    
    /**
     * Return the Java class name defined by a SetMainClass directive found 
     * in this configuration file or the file(s) that are included by it
     * @return the class name or null if none was found.
     */
    public String getMainClass() {
        // The first value in visit order wins. The top file's own values always come before those
        // of its includes, even when they appear after the IncludeConfFile line.
        List<String> mainClasses = getAllValues(SETMAINCLASS);
        if (mainClasses == null || mainClasses.isEmpty()) {
            return null;
        } else {
            return mainClasses.get(0);
        }
    }
    
    /**
     * Accumulate all jars that were listed in AddJavaLibFile directives
     * found in this configuration file and the files included by it
     * @return an unmodifiable List of URL jar entry URLs of the library
     * JAR files
     */
    public List<URL> getClassPath() {
        List<URL> result = new ArrayList<URL>(); 
        for (int i = 0; i < _confFiles.size(); i++) {
            URL confFile = _confFiles.get(i);
            Map<String,List<String>> directives = _directives.get(i);
            List<String> jars = directives.get(ADDJAVALIBFILE);
            if (jars != null) {
                for (String jar : jars) {
                    // Each jar path resolves against the directory of the conf file that declared
                    // it. Example: "../lib/a.jar" in /p/bin/x.conf gives /p/lib/a.jar.
                    URL fileUrl =
                        URLFactory.newURL(URLFileSystem.getParent(confFile),
                                          jar);
                    // Wrapped as a jar URL with an empty entry, i.e. the jar root.
                    URL jarUrl = URLFactory.newJarURL(fileUrl, "");
                    result.add(jarUrl);
                }
            }
        }
        return Collections.unmodifiableList(result);
    }
    
    /**
     * Get all definitions of the named directive from this configuration 
     * file and the file(s) that are included by it
     * @param directive
     * @return the unmodifiable list of all values, empty if none was found
     */
    private List<String> getAllValues(String directive) {
        // Values are concatenated file by file in visit order, and in line order within each file.
        List<String> values = new ArrayList<String>();
        for (Map<String,List<String>> directives : _directives) {
            List<String> valuesForThis = directives.get(directive);
            if (valuesForThis != null) {
                values.addAll(valuesForThis);
            }
        }
        return Collections.unmodifiableList(values);
    }
    
    /**
     * Read and parse the configuration file and all the files it includes 
     * recursively
     * @param confFile
     * @throws IOException if any conf file cannot be read
     */
    private void readDirectives(final URL confFile) throws IOException {
        // Any file already visited fails the whole read. This includes a true cycle and also the
        // same file included from two places.
        if (_confFiles.contains(confFile)) {
            throw new IOException(
                "Encountered a cycle in product conf files." +
                " " + confFile + " was already visited.");
        }
        // Registered before parsing, so a self-include is caught and this file's index precedes
        // those of its includes.
        _confFiles.add(confFile);
        Map<String,List<String>> directives =
            new HashMap<String,List<String>>();
        _directives.add(directives);
        BufferedReader br = null;
        try {
            br =
 new BufferedReader(new InputStreamReader(URLFileSystem.openInputStream(confFile)));
            String line = br.readLine();
            int lineNum = 1;
            while (line != null) {
                line = line.trim();
                // After trimming, blank lines and lines starting with '#' are skipped.
                if (line.length() > 0 && line.charAt(0) != '#') {
                    // The directive name ends at the first space. A line with no space, or
                    // separated only by a tab, is ignored. Example: "AddVMOption -Xmx512m" gives
                    // directive "AddVMOption" and value "-Xmx512m".
                    int spacePos = line.indexOf(' ');
                    if (spacePos > 0) {
                        String directive = line.substring(0, spacePos);
                        String value = line.substring(spacePos).trim();
                        if (INCLUDECONFFILE.equals(directive)) {
                            // Include paths are relative to the including file's directory, with
                            // backslashes turned into '/'.
                            URL target = URLFactory.newURL(URLFileSystem.getParent(confFile),
                                                           value.replace( '\\','/'));
                            // A missing include is only logged, and parsing continues with the
                            // next line.
                            if (!URLFileSystem.isRegularFile(target)) {
                                LOG.warning(confFile + ":" + lineNum +
                                            ": Included conf file " + target +
                                            " not found");
                            } else {
                                // recursively handle the included file
                                readDirectives(target);
                            }
                        }
                        // IncludeConfFile lines are also stored as ordinary directive values.
                        List<String> values = directives.get(directive);
                        if (values == null) {
                            values = new ArrayList<String>();
                            directives.put(directive, values);
                        }
                        values.add(value);
                    }
                }
                // Counts every physical line from 1, blank and comment lines included, so warnings
                // point at the real line.
                lineNum++;
                line = br.readLine();
            }
        } finally {
            // Closes the reader even when a nested include throws.
            if (br != null) {
                br.close();
            }
        }
    }
}
