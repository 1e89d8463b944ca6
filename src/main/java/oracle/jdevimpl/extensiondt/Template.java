/*
 * Expands a template text at a URL by substituting macros from a map, and can write the expanded
 * text into a Java source node. instantiateJava replaces the node's whole text buffer under its
 * write lock, then reformats the resulting source file inside a source transaction that is
 * committed before the lock and buffer are released.
 */
package oracle.jdevimpl.extensiondt;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Map;

import javax.ide.extension.spi.MacroExpander;

import oracle.ide.net.URLFileSystem;
import oracle.javatools.buffer.TextBuffer;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.write.SourceTransaction;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.model.JavaSourceNode;

/**
 * helper class for generating code using template documents.
 * The instantiateJava() method will set the
 * text in a JavaSourceNode using the expanded template as the output.
 * Macros will be substituted.
 */
public final class Template {
    /**
     * Read again on every instantiate call; nothing is cached.
     */
    private final URL _templateURL;

    public Template(URL templateURL){
        _templateURL = templateURL;
    }

    public void instantiateJava(Map<String, String> macros,
                                JavaManager manager,
                                JavaSourceNode node) throws IOException {
        String result = instantiate(macros);
        TextBuffer buffer = node.acquireTextBuffer();
        SourceTransaction sourceTransaction = null;
        try {
            buffer.writeLock();
            // Existing text is cleared first so the template output replaces it rather than being
            // added after it.
            if (buffer.getLength() > 0){
                buffer.remove(0, buffer.getLength());
            }
            buffer.append(result.toCharArray());

          SourceFile sourceFile = manager.getSourceFile(node.getURL());
          // The transaction is begun before reformatting so the reformat is recorded in it; the
          // finally block commits it even if reformatSelf throws.
          sourceTransaction = sourceFile.beginTransaction();
          sourceFile.reformatSelf(0);
        } finally {
          if (sourceTransaction != null)
            sourceTransaction.commit();
          // Unlock and release follow the commit, so the buffer stays locked until the reformat is
          // committed.
          buffer.writeUnlock();
          node.releaseTextBuffer();
        }
    }

    public String instantiate(final Map<String, String> macros) throws IOException {
        String template = loadTemplate();
        MacroExpander expander = new MacroExpander(){
                protected String getMacroValue(String macroText){
                    // A macro missing from the map yields null here; what the expander does with
                    // that is left to MacroExpander.
                    return macros.get(macroText);
                }
            };
        return expander.substituteMacros(template);
    }

    private String loadTemplate() throws IOException {
        StringBuilder sb = new StringBuilder();
        BufferedReader br = null;
        try {
            // InputStreamReader without a charset decodes with the platform default encoding.
            br = new BufferedReader(new InputStreamReader(URLFileSystem.openInputStream(_templateURL)));
            // Every line, the last one included, ends with '\n' whatever its original line ending,
            // so "a\r\nb" becomes "a\nb\n"; an empty file gives an empty string.
            for (String line = br.readLine();line != null; line = br.readLine()){
                sb.append(line);
                sb.append('\n');
            }
        } finally {
            if (br != null){
                br.close();
            }
        }
        return sb.toString();
    }

}
