package oracle.jdevimpl.extensiondt.builder;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import javax.ide.util.Version;
import javax.swing.SwingUtilities;

import oracle.bali.xml.dom.DomModel;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.model.task.FixedNameTransactionTask;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.model.Element;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.TextNode;
import oracle.ide.model.UpdateMessage;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.util.Namespace;
import oracle.javatools.buffer.TextBuffer;
import oracle.jdeveloper.cmd.NewEmptyProjectCommand;
import oracle.jdeveloper.extensiondt.ExtensionProjectProperties;
import oracle.jdeveloper.extensiondt.Platform;
import oracle.jdeveloper.extensiondt.Progress;
import oracle.jdeveloper.extensiondt.builder.Builder;
import oracle.jdeveloper.extensiondt.builder.BuilderException;
import oracle.jdeveloper.extensiondt.model.ExtensionManifestNode;
import oracle.jdeveloper.model.JavaProject;

import org.w3c.dom.Document;

/**
 * Builds an extension project.
 */
public final class ExtensionProjectBuilder
  extends Builder
{
  /*
   * Data object keys.
   */
  /** Extension ID. */
  public static final String KEY_ID = "__id";
  /** Extension version. */
  public static final String KEY_VERSION = "__version";
  /** Extension display name. */
  public static final String KEY_DISPLAY_NAME = "__displayName";
  /** Target platform. */
  public static final String KEY_TARGET_PLATFORM = "__targetPlatform";
  /** Project name. */
  public static final String KEY_PROJECT_NAME = "__name";
  /** Project directory. */
  public static final String KEY_PROJECT_DIRECTORY = "__directory";
  /** Resource Bundle for extension manifest. */
  public static final String KEY_RESOURCE_BUNDLE = "__bundle";
  /** Key to store the created Project. (Output only.) */
  public static final String KEY_OUT_PROJECT = "__project";
  /** Key to store the newly created ExtensionManifestNode. (Output only.) */
  public static final String KEY_OUT_MANIFEST_NODE = "__manifest";

  /**
   * {@inheritDoc}
   */
  @Override
  public void validate(
    Namespace data)
    throws BuilderException
  {
    ValidationRule.validateAll(data, 
                               new ValidIdentifierRule(KEY_ID),
                               new ValidVersionRule(), 
                               new ProjectDoesntExistRule(),
                               new ResourceBundleDoesntExistRule(),
                               new PlatformIsValidRule());
  }
  

  /**
   * {@inheritDoc}
   */
  @Override
  public void build(
    Progress progress,
    Namespace data)
    throws BuilderException
  {
    StepExecutor executor = new StepExecutor();
    executor.setName(getString("CREATE_EXTENSION_PROJECT"));
    // Order matters: every step after this one reads the project that CreateProjectStep stores
    // under KEY_OUT_PROJECT. The manifest and the resource bundle are written into the src
    // directory that CreateDirectoriesStep makes.
    executor.executeSteps(
      progress, data,
      new CreateDirectoriesStep(progress, data),
      new CreateProjectStep(progress, data),
      new SetProjectPropertiesStep(progress, data),
      new CreateExtensionManifestStep(progress, data),
      new CreateResourceBundleStep(progress, data)
      );
  }

  /**
   * This step creates the src/META-INF directory under the project
   * directory, along with any missing parent directories.  This
   * step treats the directories as if they get created and destroyed
   * together.
   */
  private class CreateDirectoriesStep 
    extends Step
  {
    CreateDirectoriesStep(
      Progress progress,
      Namespace data)
    {
      super(progress, data);
    }

    @Override
    public void doit()
      throws BuilderException
    {
      URL projectDir = (URL)getData().get(KEY_PROJECT_DIRECTORY);

      URL dirToCreate = URLFactory.newDirURL(projectDir, "src/META-INF");

      // Find out what directories we will need to create in order to
      // create the directory we were supposed to create.  Store them
      // in the _createdDirectories Collection, with the deepest
      // missing dir first.
      URL u = dirToCreate;
      
      // Walk upward until an existing directory is reached. The list ends up deepest first. If the
      // project directory itself is missing, it holds .../src/META-INF, then .../src, then the
      // project directory.
      while (true)
      {
        if (URLFileSystem.isDirectory(u))
          break;

        _createdDirectories.add(u);
        u = URLFileSystem.getParent(u);
      }

      if (_createdDirectories.size() > 0)
      {
        // Start the iterator past the last element so hasPrevious walks from the top-most missing
        // directory down. Each parent then exists before its child is made.
        ListIterator<URL> i = _createdDirectories.listIterator(_createdDirectories.size());

       // Create the directories, top-most first.
        while (i.hasPrevious())
        {
          u = i.previous();

          if (!URLFileSystem.mkdir(u))
          {
            // Directories made before a failure stay listed in _createdDirectories, so undoit can
            // still remove them.
            throw new BuilderException(
              KEY_PROJECT_DIRECTORY,
              getFormattedString("FAILED_TO_CREATE_DIRECTORY_BODY",
                   URLFileSystem.getPlatformPathName(u)),
              getString("FAILED_TO_CREATE_DIRECTORY_HEAD"));
          }

        } // end while
        
      } // end if

    } // end doit

    @Override
    public void undoit()
      throws BuilderException
    {
      // The list is deepest first, so children are deleted before their parents. The isDirectory
      // check skips entries that were listed but never made because mkdir failed part way.
      for (URL u : _createdDirectories)
      {
        if (URLFileSystem.isDirectory(u))
          URLFileSystem.delete(u);
      }
    }

    private List<URL> _createdDirectories = new ArrayList<URL>();

  } // end CreateDirectoriesStep inner class

  /**
   * This step creates the project node.
   */
  private class CreateProjectStep
    extends Step
  {
    CreateProjectStep(
      Progress progress,
      Namespace data)
    {
      super(progress, data);
    }

    @Override
    public void doit()
      throws BuilderException
    {
      Context context = (Context)getData().find(Context.class);
      Workspace workspace = context.getWorkspace();

      // The workspace will be affected.
      addAffectedNode(workspace);
      
      URL projectDir = (URL) getData().get(KEY_PROJECT_DIRECTORY);
      String projectName = (String) getData().get(KEY_PROJECT_NAME);
      
      // Compare case-insensitively, so "Foo.JPR" keeps its name and "Foo" becomes "Foo.jpr".
      // ProjectDoesntExistRule applies the same rule, so validation checks the same file this step
      // creates.
      if (!projectName.toLowerCase().endsWith(".jpr"))
        projectName += ".jpr";
      
      Project newProject;

      try
      {
        _projectUrl = URLFactory.newURL(projectDir, projectName);
        newProject = NewEmptyProjectCommand.createProjectInWorkspace(
          _projectUrl, workspace);

        // A null project and a project file that is not on disk are both treated as failure.
        if (newProject == null 
            || !URLFileSystem.exists(_projectUrl))
        {
          throw new BuilderException(KEY_PROJECT_NAME,
                                     getFormattedString("FAILED_TO_CREATE_PROJECT",
                                          projectName),
                                     getString("FAILED_TO_CREATE_PROJECT_HEAD"));
        }

        addAffectedNode(newProject);
        // undoit and the later steps find the project only through this key. If the exception
        // above is thrown, the key stays unset and undoit does not try to remove a project.
        getData().put(KEY_OUT_PROJECT, newProject);
      }
      catch (IllegalAccessException e)
      {
        throw new IllegalStateException(
          "Should not get an IllegalAccessException creating a project.", e);
      }
      catch (InstantiationException e)
      {
        throw new IllegalStateException(
          "Should not get an InstantiationException creating a project.", e);
      }
      
      try
      {
        newProject.open();
      }
      catch (IOException ioe)
      {
        throw new IllegalStateException(
          "Should not get an IOException reopening the project.", ioe);
      }
      
      JavaProject javaProject = JavaProject.getInstance(newProject);
      // The extension ID becomes the project's most recent package.
      javaProject.setMostRecentPackage((String) getData().get(KEY_ID));

      // Store the old active project.
      _oldActiveProject = Ide.getActiveProject();

      // Set this new project as the active project.
      Ide.setActiveProject(newProject);

    } // end doit

    /**
     * Undoes this step: restores the previously active project,
     * saves and closes the new project, removes it from the
     * workspace and deletes its file.
     * 
     * @throws BuilderException If an error occurs undoing this 
     *                          step.
     */
    @Override
    public void undoit()
      throws BuilderException
    {
      Context context = (Context)getData().find(Context.class);

      Workspace workspace = context.getWorkspace();

      Project project = (Project) getData().get(KEY_OUT_PROJECT);

      // Restore the originally active project.
      Ide.setActiveProject(_oldActiveProject);

      if (project != null)
      {
        if (project.isOpen())
        {
          if (project.isDirty())
          {
            try
            {
              project.save();
            }
            catch (IOException ioe)
            {
              // TODO : Better handle this exception.
              ioe.printStackTrace();
            }
          }

          // This code structure (a duplicate try..catch block)
          // is intentional.  Even if we failed to save the project, we still
          // want to attempt to close it, to make sure it is in a clean state
          // in the IDE.
          try
          {
            project.close();
          }
          catch (IOException ioe)
          {
            // TODO : Better handle this exception.
            ioe.printStackTrace();
          }
        }

        // Remove the project from workspace.
        UpdateMessage update =
          new UpdateMessage(UpdateMessage.CHILD_REMOVED, null);
      
        // The project leaves the workspace before observers are notified, and its file is deleted
        // only after that.
        workspace.remove(project);
        update.getRemoveObjects().add(project);

        Context newContext = new Context(context);
        newContext.setProject(project);
        update.setContext(newContext);
      
        // Notify observers of the removal.
        workspace.notifyObservers(workspace, update);
      
        // Delete the project.
        URLFileSystem.delete(project.getURL());
      }
    } // end undoit

    private URL _projectUrl = null;
    private Project _oldActiveProject = null;

  } // end CreateProjectStep inner class

  /** 
   * This class sets up the project for a new ESDK project. */
  private class SetProjectPropertiesStep 
    extends Step
  {

    SetProjectPropertiesStep(
      Progress progress,
      Namespace data)
    {
      super(progress, data);
    }

    @Override
    public void doit()
      throws BuilderException
    {
      Project project = (Project) getData().get(KEY_OUT_PROJECT);
      
      URL projectDir = (URL) getData().get(KEY_PROJECT_DIRECTORY);
      // This path must match the one CreateExtensionManifestStep uses, or the project would point
      // at a different manifest file.
      URL manifestUrl = URLFactory.newURL(projectDir, 
                                          "src/META-INF/extension.xml");
      
      ExtensionProjectProperties props =
        ExtensionProjectProperties.getInstance(project);
      Platform platform = (Platform) getData().get(KEY_TARGET_PLATFORM);

      props.setManifestURL(manifestUrl);
      props.setTargetPlatformId(platform.getDefinition().getID());

      // We need to convert the platform's default deployment directory
      // into a relative directory form, so it can be stored in the
      // project like that.
      URL u = platform.getDefaultDeploymentDirectory();
      // The deployment directory is stored relative to the platform's installation root, not as an
      // absolute URL.
      String relativePlatformDir =
        URLFileSystem.toRelativeSpec(u, 
                                     platform.getDefinition().getInstallationRoot());
      props.setRelativeDeploymentDirectory(relativePlatformDir);
      
      try
      {
        // The properties set above are written by this save. A failure is reported against the
        // project name.
        project.save();
      }
      catch (IOException ioe)
      {
        throw new BuilderException(
          KEY_PROJECT_NAME,
          getFormattedString("FAILED_TO_CREATE_PROJECT",
               URLFileSystem.getFileName(project.getURL())),
          getString("FAILED_TO_CREATE_PROJECT_HEAD"));
      }

    } // end doit
  
  } // end SetProjectPropertiesStep inner class

  /**
   * This steps creates the extension manifest file within the project.
   */
  private class CreateExtensionManifestStep 
    extends Step
  {
    CreateExtensionManifestStep(
      Progress progress,
      Namespace data)
    {
      super(progress, data);
    }

    @Override
    public void doit()
      throws BuilderException
    {
      URL projectDir = (URL) getData().get(KEY_PROJECT_DIRECTORY);
      URL manifestUrl = URLFactory.newURL(projectDir, 
                                          "src/META-INF/extension.xml");
      
      try
      {
        // findOrCreate may return an existing node for this URL. The node is recorded as affected
        // and published under KEY_OUT_MANIFEST_NODE for later use.
        _node = 
          NodeFactory.findOrCreate(ExtensionManifestNode.class, manifestUrl);
        addAffectedNode(_node);

        // Record the newly created ExtensionManifestNode.
        getData().put(KEY_OUT_MANIFEST_NODE, _node);
      }
      catch (IllegalAccessException e)
      {
        throw new IllegalStateException(
          "Unexpectedly failed to create ExtensionManifestNode.", e);
      }
      catch (InstantiationException e)
      {
        throw new IllegalStateException(
          "Unexpectedly failed to create ExtensionManifestNode.", e);
      }

      Context oldContext = (Context) getData().find(Context.class);
      Context newContext = new Context(oldContext);

      Project project = (Project) getData().get(KEY_OUT_PROJECT);
      newContext.setProject(project);
      newContext.setNode(_node);
      newContext.setSelection(new Element[] { _node });

      XmlContext xmlContext = ExtensionManifestNode.getXmlContext(newContext);

      AbstractModel model = xmlContext.getModel();

      // The whole document is built inside one named transaction. run returns false when the task
      // did not complete, which is turned into an exception below.
      boolean did = new FixedNameTransactionTask(getString("CREATE_MANIFEST_TASK_NAME")) 
      {
        @Override
        protected void performTask(
          AbstractModel model)
        {
          DomModel domModel = model.getDomModel();
          Document doc = domModel.getDocument();
          org.w3c.dom.Element extensionElement = 
            doc.createElementNS("http://jcp.org/jsr/198/extension-manifest", 
                                "extension");
          
          String extensionId = (String) getData().get(KEY_ID);
          
          // The syntax for attributes is specified in the
          // ExtensionManifestSchema.
          extensionElement.setAttributeNS(null, "id", extensionId);
          extensionElement.setAttributeNS(null, "version", 
                                          (String) getData().get(KEY_VERSION));
          extensionElement.setAttributeNS(null, "esdk-version", "1.0");

          String resourceBundle = (String) getData().get(KEY_RESOURCE_BUNDLE);
          // A blank or whitespace-only bundle name counts as no bundle. This is the same test
          // CreateResourceBundleStep and ResourceBundleDoesntExistRule use.
          boolean haveBundle = (resourceBundle != null 
                                && resourceBundle.trim().length() > 0);

          if (haveBundle)
          {
            // Strip off any suffix on the resource bundle name.
            int lastDot = resourceBundle.lastIndexOf('.');

            // Only the text after the last dot is dropped, and only when the dot is not the first
            // character. For example, "a/b/Res.properties" becomes "a/b/Res" and then "a.b.Res".
            if (lastDot > 0)
              resourceBundle = resourceBundle.substring(0, lastDot);

            // Convert any filesystem separators to '.'.
            resourceBundle = resourceBundle.replace('/', '.');
            resourceBundle = resourceBundle.replace('\\', '.');
            
            extensionElement.setAttributeNS(null, "rsbundle-class", 
                                            resourceBundle);
          }

          // create the <name> element.
          org.w3c.dom.Element eName = 
            doc.createElementNS("http://jcp.org/jsr/198/extension-manifest", "name");
          
          if (haveBundle)
          {
            // This placeholder names the EXTENSION_NAME key that CreateResourceBundleStep writes
            // into the bundle. Without a bundle, the display name is written literally.
            eName.appendChild(doc.createTextNode("${EXTENSION_NAME}"));
          }
          else
          {
            eName.appendChild(doc.createTextNode((String) getData()
                                          .get(KEY_DISPLAY_NAME)));
          }
          
          extensionElement.appendChild(eName);

          // Create the <hooks> element holding a TODO comment.
          org.w3c.dom.Element eHooks = 
            doc.createElementNS("http://jcp.org/jsr/198/extension-manifest", 
                                "hooks");
          eHooks.appendChild(doc.createComment(
            " TODO " + getFormattedString("MANIFEST_TODO", extensionId) + " "));
          extensionElement.appendChild(eHooks);
          
          XmlModel xmlModel = (XmlModel)model;
          // Prefixes are fixed while the element is still detached, before it becomes the document
          // element.
          xmlModel.fixPrefixes(doc, extensionElement);
          
          doc.appendChild(extensionElement);
          doc.setXmlVersion("1.0");
        }
      }.run (model);

      if (!did)
      {
          throw new IllegalStateException (
            "Failed to create XML Node");
      }

      // Make sure the new file gets saved to disk.
      SwingUtilities.invokeLater(new Runnable() {
        public void run()
        {
          try
          {
            // undoit clears _node under the same lock, so a rolled-back manifest is not written
            // after all, and a save that has begun ends before the file is deleted.
            synchronized (CreateExtensionManifestStep.this)
            {
              if (_node != null)
                _node.save();
            }
          }
          catch (IOException ioe)
          {
            // TODO : Better handle this exception.
            ioe.printStackTrace();
          }
        }
      });

    } // end doit

    @Override
    public synchronized void undoit()
    {
      // Undo deletes the manifest file and drops its node. _node is null if node creation failed.
      if (_node != null)
      {
        URL nodeUrl = _node.getURL();
        URLFileSystem.delete(nodeUrl);
        // A new build for this URL then starts from a new, empty node.
        NodeFactory.uncache(nodeUrl);
        _node = null;
      }
    }

    private ExtensionManifestNode _node;

  } // end CreateExtensionManifestStep inner class

  /**
   * This steps creates the resource file that stores any needed
   * resources for the newly created extension project.
   */
  private class CreateResourceBundleStep 
    extends Step
  {
    CreateResourceBundleStep(
      Progress progress,
      Namespace data)
    {
      super(progress, data);
    }

    @Override
    public void undoit()
    {
      // Deletes the bundle, then the package directories that saving it made, while they are empty.
      for (URL u = _resBundleUrl; u != null && URLFileSystem.delete(u); u = URLFileSystem.getParent(u))
        ;
    }

    @Override
    public void doit()
      throws BuilderException
    {
      String resBundle = (String)getData().get(KEY_RESOURCE_BUNDLE);

      // Only create a resource bundle if they asked for one be created.
      if (resBundle != null && resBundle.trim().length() > 0)
      {
        // Names without a .properties or .rts suffix get .properties appended. For example,
        // "a/b/Res" is written to src/a/b/Res.properties.
        if (!resBundle.toLowerCase().endsWith(".properties")
            && !resBundle.toLowerCase().endsWith(".rts"))
        {
          resBundle += ".properties";
        }

        URL projectDir = (URL) getData().get(KEY_PROJECT_DIRECTORY);

        _resBundleUrl = URLFactory.newURL(projectDir,
                                          "src/" + resBundle);

        TextBuffer buffer = null;
        // findOrCreateOrFail is expected to yield a TextNode for this URL. The cast fails
        // otherwise.
        TextNode node = (TextNode) NodeFactory.findOrCreateOrFail(_resBundleUrl);
        StringBuilder sbText = new StringBuilder();
        String id = (String) getData().get(KEY_ID);

        // The file gets a comment header, then the EXTENSION_NAME entry that the manifest's
        // ${EXTENSION_NAME} placeholder refers to.
        sbText.append("# ");
        sbText.append(getFormattedString("EXTENSION_PROPERTIES_HEADER",
                           id));
        sbText.append("\n\n");

        sbText.append("EXTENSION_NAME=");
        sbText.append((String) getData().get(KEY_DISPLAY_NAME));
        sbText.append("\n\n");

        buffer = node.acquireTextBuffer();

        try
        {
          // The write lock is taken before appending, and the finally block always releases it.
          buffer.writeLock();
          buffer.append(sbText.toString().toCharArray());
        }
        finally
        {
          if (buffer != null)
            buffer.writeUnlock();
          node.releaseTextBuffer();
        }

        try
        {
          // Unlike the manifest, the bundle is saved synchronously, and a failure aborts the
          // build.
          node.save();
        }
        catch (IOException ioe)
        {
          throw new BuilderException(
            KEY_RESOURCE_BUNDLE,
            getString("FAILED_TO_WRITE_RESOURCE_FILE"),
            getString("FAILED_TO_WRITE_RESOURCE_FILE_HEAD"));
        }

      } // end if

    } // end doit

    private URL _resBundleUrl;

  } // end CreateResourceBundleStep inner class

  /**
   * Validation rule that ensures the targetted platform is valid.
   */
  private class PlatformIsValidRule
    extends ValidationRule
  {
    PlatformIsValidRule()
    {
      super(KEY_TARGET_PLATFORM, getString("INVALID_PLATFORM_HEAD"));
    }

    @Override
    protected boolean validate(
      Namespace data)
    {
      Platform platform = (Platform) data.get(KEY_TARGET_PLATFORM);

      // A platform must be present under KEY_TARGET_PLATFORM; there is no null check here.
      return platform.isValidPlatform();
    }

    @Override
    protected String generateDetailedMessage(
      Namespace data)
    {
      Platform platform = (Platform) data.get(KEY_TARGET_PLATFORM);
      return getFormattedString("INVALID_PLATFORM",
                  platform.getInvalidReasonsAsString());
    }

  } // end PlatformIsValidRule inner class

  private class ResourceBundleDoesntExistRule
    extends ValidationRule
  {
    ResourceBundleDoesntExistRule()
    {
      super(KEY_RESOURCE_BUNDLE, getString("RESOURCE_BUNDLE_EXISTS_HEAD"));
    }

    @Override
    protected boolean validate(
      Namespace data)
    {
      String resBundle = (String) data.get(KEY_RESOURCE_BUNDLE);

      // No resource bundle means no problems.
      if (resBundle != null && resBundle.trim().length() > 0)
      {
        URL directoryUrl = (URL) data.get(KEY_PROJECT_DIRECTORY);
        // The same suffix rule as CreateResourceBundleStep, so the file checked is the one written.
        if (!resBundle.toLowerCase().endsWith(".properties")
            && !resBundle.toLowerCase().endsWith(".rts"))
          resBundle += ".properties";
        // _bundleUrl is kept for generateDetailedMessage, which is only meaningful after validate
        // has failed for a non-blank bundle name.
        _bundleUrl = URLFactory.newURL(directoryUrl, "src/" + resBundle);

        return !URLFileSystem.exists(_bundleUrl);
      }
      else
      {
        return true;
      }
    }

    @Override
    protected String generateDetailedMessage(
      Namespace data)
    {
      return getFormattedString("RESOURCE_BUNDLE_EXISTS",
                  URLFileSystem.getFileName(_bundleUrl),
                  URLFileSystem.getPlatformPathName(URLFileSystem.getParent(_bundleUrl)));
    }

    private URL _bundleUrl;
  }

  private class ProjectDoesntExistRule
    extends ValidationRule
  {
    public ProjectDoesntExistRule()
    {
      super(KEY_PROJECT_NAME,
            getString("PROJECT_EXISTS_HEAD"));
    }

    @Override
    protected boolean validate(
      Namespace data)
    {
      URL directoryUrl = (URL) data.get(KEY_PROJECT_DIRECTORY);
      String projectName = (String) data.get(KEY_PROJECT_NAME);

      if (!projectName.toLowerCase().endsWith(".jpr"))
        projectName += ".jpr";

      // _projectUrl is kept for generateDetailedMessage. The .jpr rule must match
      // CreateProjectStep.
      _projectUrl = URLFactory.newURL(directoryUrl, projectName);

      // If the URL exists, that means this validation fails!
      return !URLFileSystem.exists(_projectUrl);
    }

    @Override
    protected String generateDetailedMessage(
      Namespace data)
    {
      return getFormattedString("PROJECT_EXISTS",
                  URLFileSystem.getFileName(_projectUrl),
                  URLFileSystem.getPlatformPathName(URLFileSystem.getParent(_projectUrl)));
    }

    private URL _projectUrl;
  }

  private static class ValidVersionRule
    extends ValidationRule
  {
    public ValidVersionRule()
    {
      super(KEY_VERSION,
            getString("INVALID_VERSION_HEAD"),
            getString("INVALID_VERSION"));
    }

    @Override
    protected boolean validate(
      Namespace data)
    {
      String version = (String) data.get(KEY_VERSION);
      boolean valid = true;
      
      try
      {
        // The version is valid when Version can parse it. Only NumberFormatException counts as a
        // failure here.
        new Version(version);
      }
      catch (NumberFormatException nfe)
      {
        valid = false;
      }
    
      return valid;
    }
  } // end ValidVersionRule inner class



}
