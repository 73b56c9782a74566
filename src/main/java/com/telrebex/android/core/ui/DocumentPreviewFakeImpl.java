package com.telrebex.android.core.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Environment;

import com.telrebex.android.core.platform.ClientCorePlatformImpl;
import com.telrebex.android.core.util.BackgroundExecutor;
import com.telrebex.application.toolkit.ui.AnchorPosition;
import com.telrebex.application.toolkit.ui.document.DocumentPreview;
import com.telrebex.application.toolkit.ui.platform.IBackgroundRunnable;
import com.telrebex.application.toolkit.ui.platform.IDocumentPreviewManager;
import com.telrebex.application.toolkit.ui.platform.IScreen;
import com.telrebex.common.toolkit.bl.log.LogConstants;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

/**
 * @brief This is a fake implementation of IDocumentPreviewManager
 *
 * document preview we save the URL locally and then try to open via a suitable android viewing application
 *
 */
public class DocumentPreviewFakeImpl implements IDocumentPreviewManager
{
   /**
    * Size in bytes of every buffered stream wrapper and of the copy arrays used below.
    */
   static final int bufferSize = 8192;
   String localUri = null;
   /**
    * Guessed content type. It can be null when neither the name nor the stream gives a match, and
    * showPreview then falls back to application/pdf.
    */
   String MIMEtype = "";

   /**
    * @brief simple cache
    *
    * Temporary files already written, keyed by document address, so that an older copy can be deleted
    * before the document is saved again.
    */
   Map<String, File> fileCache = new HashMap<String, File>();

   /**
    * Cancel flag, set by cancelLoadingDocument and cleared by startLoadingDocument; only the
    * download path checks it.
    */
   boolean m_bCancelled;

   DocumentPreview m_preview;
   /**
    * Most recently queued loader.
    */
   DocumentLoader m_loader = null;
   private int    m_type = 0;
   /**
    * m_type and m_strDocAddress describe the load in progress; they are written only inside
    * m_loadLock, and loadDocument and copyToSharedTempFile read them.
    */
   private String m_strDocAddress;
   /**
    * Serialises loads, so a second queued loader cannot overwrite the type and address while
    * another load is still using them.
    */
   private final Object m_loadLock = new Object();

   /**
    * @brief Document loader
    *
    * Loads the requested document in the background.
    *
    */
   private class DocumentLoader implements IBackgroundRunnable
   {
      /**
       * Each request is captured at construction, so several queued loaders keep their own type
       * and address until their turn.
       */
      private final int    m_loadType;
      private final String m_loadAddress;

      DocumentLoader(int type, String strDocAddress)
      {
         m_loadType = type;
         m_loadAddress = strDocAddress;
      }

      public void run(Object param)
      {
         // The shared fields are assigned inside the lock so loadDocument sees a consistent pair.
         synchronized (m_loadLock)
         {
            m_type = m_loadType;
            m_strDocAddress = m_loadAddress;
            loadDocument();
         }
      }
   }

   /**
    * @brief Constructor
    *
    * @param preview The attached DocumentPreview
    */
   public DocumentPreviewFakeImpl(DocumentPreview preview)
   {
      m_preview = preview;
   }

   /**
    * @brief Utility Function.  isCanceled
    *
    * Determine if task has been canceled.
    *
    * @return true if task has been canceled, false otherwise.
    */
   private synchronized boolean isCanceled()
   {
      return m_bCancelled;
   }

   /**
    * @brief Utility Function.  cancel
    *
    * Set    @ref m_bCancelled to true.
    *
    */
   private synchronized void cancel()
   {
      m_bCancelled = true;

      return;
   }

   /**
    * @brief Cancel the document loading process
    *
    * @param type Specifies if the document you want to load is local of file based
    * @param strDocAddress is a string that represents the doc address
    *
    * @return true if successful, false otherwise
    */
   public boolean cancelLoadingDocument(int type, String strDocAddress)
   {
      boolean bRetValue = false;

      // Returns true only for the first cancel after a start; a repeated call returns false. Both
      // parameters are ignored.
      if (isCanceled() == false)
      {
         cancel();

         bRetValue = true;
      }

      return bRetValue;
   }

   /**
    * @brief Start loading the requested document
    *
    * @param type Specifies if the document you want to load is local of file based
    * @param strDocAddress is a string that represents the doc address
    *
    */
   public boolean startLoadingDocument(int type, String strDocAddress)
   {
      if (m_loader != null)
      {

      }

      // Cleared before queuing, so a cancel issued for an earlier load does not stop this one.
      m_bCancelled = false;

      m_loader = new DocumentLoader(type, strDocAddress);
      // The null parameter is passed to DocumentLoader.run, which ignores it.
      BackgroundExecutor.execute(m_loader, null);

      return true;
   }

   private void copyToSharedTempFile(BufferedInputStream in)
   {

      try
      {
         int slashIndex = m_strDocAddress.lastIndexOf('/');
         int backSlashIndex = m_strDocAddress.lastIndexOf('\\');

         int offsetPos = Math.max(slashIndex, backSlashIndex);

         String strFileName = m_strDocAddress.substring(offsetPos + 1);

         MIMEtype= URLConnection.guessContentTypeFromName(strFileName);

         // When the name gives no type, the first bytes are sniffed and the stream is rewound so
         // the copy still starts at byte 0. The name is cleared so the MIME-based temp name below
         // is used instead.
         if (MIMEtype==null)
         {
            strFileName = "";
            MIMEtype = URLConnection.guessContentTypeFromStream(in);
            in.reset();
         }

         // An earlier copy of the same address is deleted before it is written again.
         File cFile = fileCache.get(m_strDocAddress);

         if (null != cFile) {
            cFile.delete();
            cFile = null;
         }

         File sdRoot = null;

         String state = Environment.getExternalStorageState();
         // External storage has to be mounted; otherwise sdRoot stays null and the load fails
         // below.
         if (Environment.MEDIA_MOUNTED.equals(state))
         {
            sdRoot = Environment.getExternalStorageDirectory();
         }
         else
         {
            m_preview.getLog().println(LogConstants.ERROR, "Shared space not mounted or read-only");
         }

         if (sdRoot == null)
         {
            m_preview.getLog().println(LogConstants.ERROR, "Unable to get local shared storage");
            m_preview.onLoadFailed(m_type, m_strDocAddress);
            return;
         }

         if (sdRoot.canWrite() == false)
         {
            m_preview.getLog().println(LogConstants.ERROR, sdRoot.getAbsolutePath()+": local shared storage is read-only");
            m_preview.onLoadFailed(m_type, m_strDocAddress);
            return;
         }

         // The target folder is <external storage>/<application ID>/tmp_download. The mkdirs
         // result is not checked, so a missing folder only shows up when the file is created.
         File appdir = new File(sdRoot, m_preview.getApplicationID());
         File tmpdir = new File(appdir, "tmp_download");

         tmpdir.mkdirs();

         if (strFileName.length()>0)
         {
            cFile = new File(tmpdir, strFileName);
         }
         else if (MIMEtype!=null && MIMEtype.length() > 0) {
            // The extension comes from the MIME subtype: "application/pdf" gives "pdf" and a file
            // such as tmp123.pdf. If there is no '/' after the first character, the name stays
            // empty and the suffix is just ".".
            int pos = MIMEtype.lastIndexOf('/');
            if (pos>0)
               strFileName = MIMEtype.substring(pos+1);
            cFile = File.createTempFile("tmp", "."+strFileName, tmpdir);
         }
         else
         {
            // With neither a name nor a type, the file is given a .pdf extension.
            cFile = File.createTempFile("tmp", ".pdf", tmpdir);
         }

         // A file left under the same name is removed first. For a temp file, this removes the
         // empty file createTempFile made, and FileOutputStream recreates it.
         if (cFile.exists() && ! cFile.delete())
         {
            m_preview.getLog().println(LogConstants.ERROR, cFile.getAbsolutePath()+": unable to delete existing file");
            m_preview.onLoadFailed(m_type, m_strDocAddress);
            return;
         }

         BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(cFile), bufferSize);
         try
         {
            byte[] buf = new byte[bufferSize];
            int read;
            // Copies in bufferSize chunks until read returns -1; out is closed in finally even if
            // a write fails.
            for(read = in.read(buf); read != -1; read = in.read(buf))
            {
               out.write(buf, 0, read);
            }
            in.close();
            out.flush();
         }
         finally
         {
            out.close();
         }

         cFile.deleteOnExit();

         // The cache and localUri are updated only after a complete copy, so a non-null localUri
         // tells loadDocument that the copy succeeded.
         fileCache.put(m_strDocAddress, cFile);
         localUri = "file://"+cFile.getAbsolutePath();
      }
      catch (IOException e)
      {
         // Failure is reported here; localUri stays null, so loadDocument returns without
         // onLoadFinished.
         m_preview.getLog().println(LogConstants.ERROR, "Error saving file "+m_strDocAddress, e);
         m_preview.onLoadFailed(m_type, m_strDocAddress);
      }
   }

   /**
    * @brief Document loader
    *
    * Loads the document from a URL (1), a local file (2) or an application asset (3).
    *
    */
   public void loadDocument()
   {
      // Type 1: the address is a URL that is downloaded.
      if (m_type == 1)
      {

         try {
            URL downloadAddress = new URL(m_strDocAddress);

            // For downloads, onLoadStarted fires before any network work; types 2 and 3 fire it
            // only once the URI is ready.
            m_preview.onLoadStarted(m_type, m_strDocAddress);

            // A cancel before the connection opens, or right after the stream opens, ends the load
            // silently, with no failed or finished callback.
            if (isCanceled())
            {
               return;
            }

            URLConnection conn = downloadAddress.openConnection();
            BufferedInputStream in = new BufferedInputStream(conn.getInputStream(), bufferSize);

            if (isCanceled())
            {
               in.close();
               return;
            }

            // Reset so that the check after the copy reflects this download only.
            localUri = null;
            try
            {
               copyToSharedTempFile(in);
            }
            finally
            {
               in.close();
            }

            if (localUri == null)
            {
               // copyToSharedTempFile has already reported the failure.
               return;
            }

         } catch (MalformedURLException e) {
            m_preview.getLog().println(LogConstants.ERROR, "Malformed URL:" + m_strDocAddress, e);
            m_preview.onLoadFailed(m_type, m_strDocAddress);
            return;
         }
         catch (IOException e) {
            m_preview.getLog().println(LogConstants.ERROR, "Error downloading file "+m_strDocAddress, e);
            m_preview.onLoadFailed(m_type, m_strDocAddress);
            return;
         }
      }
      else if (m_type == 2)
      {
         // Type 2: a path under external storage is used as it is; any other address is treated as
         // a file name in the app's private files folder.
         String sdRootAddress = Environment.getExternalStorageDirectory().getAbsolutePath();

         if ( !m_strDocAddress.startsWith(sdRootAddress)) {

            try
            {
               // Opening in append mode creates the file if it is absent without truncating
               // existing content; the stream is closed at once because only the file itself is
               // needed.
               FileOutputStream fo = ClientCorePlatformImpl.getApplicationContext().openFileOutput(m_strDocAddress, Context.MODE_WORLD_READABLE | Context.MODE_APPEND);
               fo.close();
               MIMEtype= URLConnection.guessContentTypeFromName(m_strDocAddress);
               File f = ClientCorePlatformImpl.getApplicationContext().getFileStreamPath(m_strDocAddress);
               localUri = "file://" + f.getAbsolutePath();
            }
            catch (FileNotFoundException e)
            {
               m_preview.getLog().println(LogConstants.ERROR, "File not found: " + m_strDocAddress, e);
               m_preview.onLoadFailed(m_type, m_strDocAddress);
               return;
            }
            catch (IOException e)
            {
               m_preview.getLog().println(LogConstants.ERROR, "Error loading file "+m_strDocAddress, e);
               m_preview.onLoadFailed(m_type, m_strDocAddress);
               return;
            }
         }
         else
         {
            MIMEtype= URLConnection.guessContentTypeFromName(m_strDocAddress);
            localUri = "file://" + m_strDocAddress;
         }

         m_preview.onLoadStarted(m_type, m_strDocAddress);

      }
      else if (m_type == 3)
      {

         try {

            String prefix = "res://";
            String strAssetName = m_strDocAddress.substring(prefix.length());

            MIMEtype= URLConnection.guessContentTypeFromName(strAssetName);

            // Copied as "tmpdoc_guide.pdf" in the app files folder.
            String cachedFileName = "tmpdoc_" + strAssetName;

            File f = ClientCorePlatformImpl.getApplicationContext().getFileStreamPath(cachedFileName);

            // An existing copy is reused, so an asset is copied at most once while the file
            // remains.
            if (!f.exists())
            {
               AssetManager am = AndroidClient.getInstance().getAssets();
               BufferedInputStream in = new BufferedInputStream(am.open(strAssetName), bufferSize);
               BufferedOutputStream out = null;
               try
               {
                  out = new BufferedOutputStream(ClientCorePlatformImpl.getApplicationContext().openFileOutput(cachedFileName, Context.MODE_WORLD_READABLE), bufferSize);
                  byte[] buf = new byte[bufferSize];
                  int read;
                  for(read = in.read(buf); read != -1; read = in.read(buf))
                  {
                     out.write(buf, 0, read);
                  }
                  out.flush();
               }
               finally
               {
                  // The input is always closed; the output is closed only if it was opened.
                  in.close();
                  if (out != null)
                  {
                     out.close();
                  }
               }
               f.deleteOnExit();
            }

            localUri = "file://"+f.getAbsolutePath();
         }
         catch (IOException e)
         {

            m_preview.getLog().println(LogConstants.ERROR, "Error loading file "+m_strDocAddress, e);
            m_preview.onLoadFailed(m_type, m_strDocAddress);
            return;
         }

         m_preview.onLoadStarted(m_type, m_strDocAddress);

      }

      // Reached after a successful load of types 1 to 3, and straight away for any other type
      // value.
      m_preview.onLoadFinished(m_type, m_strDocAddress);
   }

   /**
    * @brief Document preview options menu handling
    *
    * @return true if successful, false otherwise
    */
   public boolean showOptionsMenuFrom(AnchorPosition position, boolean bFromDirection)
   {
      // Menus are not supported; false signals that none was shown.
      return false;
   }

   /**
    * @brief Document preview options menu handling
    */
   public void hideOptionsMenu(boolean bFromDirection)
   {

   }

   /**
    * @brief Document preview Open in menu handling
    *
    * @return true if successful, false otherwise
    */
   public boolean showOpenInMenuFrom(AnchorPosition position, boolean bFromDirection)
   {
      return false;
   }

   /**
    * @brief Document preview Open in menu handling
    */
   public void hideOpenInMenu(boolean bFromDirection)
   {

   }

   /**
    * @brief Document preview handling
    *
    * @return true if successful, false otherwise
    */
   public boolean showPreview(IScreen parentScreen, boolean bFromDirection)
   {
      // The viewer is started in a new task and chosen by Android from the URI and type.
      Intent intent = new Intent();
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.setAction(Intent.ACTION_VIEW);
      System.out.println("MIMEtype= " + MIMEtype);
      intent.setDataAndType(Uri.parse(localUri),
            (MIMEtype!=null && MIMEtype.length()!=0 ? MIMEtype : "application/pdf") );
      boolean bRetValue = true;

      try
      {
         // Any failure to start a viewer, such as no matching application, is logged and returns
         // false.
         AndroidClient.getInstance().startActivity(intent);
      }
      catch (Exception e)
      {
         bRetValue = false;

         m_preview.getLog().println(LogConstants.ERROR, "Error opening file "+localUri, e);
      }

      return bRetValue;
   }

   /**
    * @brief Document preview handling
    */
   public void hidePreview(boolean bFromDirection)
   {

   }

   /**
    * No resources are held, so nothing is released.
    */
   @Override
   public void dispose()
   {
        // not used
   }

}
