/*
 * Registers ExtensionJavaAnalyzer as the single analyzer class of this audit add-in.
 */
package oracle.jdevimpl.extensiondt.audit;

import oracle.jdeveloper.audit.AbstractAuditAddin;

final class ExtensionAuditAddin extends AbstractAuditAddin {

    public Class[] getAnalyzers() {
        return new Class[]{ExtensionJavaAnalyzer.class};
    }
}
