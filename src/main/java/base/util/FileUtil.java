package base.util;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Method;

public class FileUtil {
	private static int counter;

	public static Uri toUri(File file) {
		if (null != file) {
			return Uri.fromFile(file);
		}

		return null;
	}

	/**
	 * Returns the extension with its dot, from the last dot: "a.tar.gz" gives ".gz", ".hidden"
	 * gives ".hidden", "README" gives "".
	 */
	public static String getExtension(String name) {
		if (null == name) {
			return null;
		}

		final int dotPosition = name.lastIndexOf(".");
		if (0 <= dotPosition) {
			return name.substring(dotPosition);
		} else {
			return "";
		}
	}

	/**
	 * Create one dir if does not exist.
	 */
	public static boolean createDir(String path) {
		File f = new File(path);
		// Any existing entry counts as success, even a plain file.
		if (!f.exists()) {
			return f.mkdirs();
		}
		return true;
	}

	/**
	 * Check whether the file exist.
	 */
	public static boolean fileExists(String path) {
		File file = new File(path);
		return file.exists();
	}

	/**
	 * Create a file.
	 */
	public static boolean createFile(String path) {
		boolean rt = false;
		try {
			File file = new File(path);
			rt = file.createNewFile();
		} catch (IOException e) {
			LogUtil.logException("FileUtil", e);
		}
		return rt;
	}

	/**
	 * Check whether a dir is empty
	 */
	public static boolean isEmptyDir(File dir) {
		// list() is null for a non-directory or an I/O error, so those report false.
		String[] files = dir.list();
		return (null != files && 0 == files.length);
	}

	public static boolean deleteRecursive(String dir) {
		return deleteRecursive(new File(dir));
	}

	/**
	 * Delete dir recursively.
	 */
	public static boolean deleteRecursive(File dir) {
		// A missing or null entry returns false before anything is deleted.
		if (dir == null || !dir.exists()) {
			return false;
		}
		final File[] files = dir.listFiles();
		// listFiles gives null for a plain file or an unreadable directory; the result is then
		// whether dir itself could be deleted.
		if (files == null) {
			return dir.delete();
		}
		// Child results are ignored; the return value is only whether dir itself was removed,
		// which fails if any child remains.
		for (int i = 0; i < files.length; i++) {
			if (files[i].isDirectory()) {
				deleteRecursive(files[i]);
			} else {
				deleteFile(files[i]);
			}
		}
		return dir.delete();
	}
	
	
	public static boolean deleteWithContext(File file, Context mContext) {
		boolean ret = false;
		
		 // A plain delete is tried first; the fallbacks below run only when it fails.
		 if (file.delete())
	           ret = true;
		 else
		 {
			 //tough luck: try to delete via DocumentFile
			 if (Build.VERSION.SDK_INT >= 21)
	        {
				// API 21 and up goes through the stored external-card tree URIs, without creating
				// missing directories.
				android.support.v4.provider.DocumentFile document = getDocumentFile(file, false, false, mContext);
				if (document == null)
					return false;
	            ret = document.delete();
	        }
	        //KitKat workaround
	        else if (Build.VERSION.SDK_INT == 19)
	        {
		        ContentResolver resolver = mContext.getContentResolver();
		        try{        
		            Uri uri = getMediaUri(file.getAbsolutePath(), mContext);
		            resolver.delete(uri, null, null);
		            // Success is judged by the file being gone, not by the delete count.
		            ret = !file.exists();
		        } catch (Exception e) {
		            Log.e("FileUtil", "Error when deleting file " + file.getAbsolutePath(), e);
		            return false;
		        }
	        }
	        else 
	        	ret = !file.exists();
		 }		 
		return ret;
	}
	
    /**
    * Get a DocumentFile corresponding to the given file. If the file is not
    * existing, it is created.
    *
    * @param file The file.
    * @param isDirectory Flag indicating if the file should be a directory.
    * @param createDirectories Flag indicating if missing parent directories may be created.
    * @param con The context.
    * @return The DocumentFile, or null.
    */
	public static android.support.v4.provider.DocumentFile getDocumentFile(final File file, final boolean isDirectory, final boolean createDirectories,
			Context con)
    {
       Context context = con.getApplicationContext();
       String baseFolder = null;
       Uri treeUri = null;
       // Without a stored tree URI no document can be resolved.
       Uri[] extSdRoots = Preferences.getExtSdCardUris(con);
       if(extSdRoots == null || extSdRoots.length == 0)
       {
    	   return null;
       }
       
       String fullPath = null;
       try
       {
    	   // The canonical path resolves "..", ".", and symlinks so the prefix match compares real
    	   // paths.
    	   fullPath = file.getCanonicalPath();
    	   for (int i = 0; baseFolder == null && i < extSdRoots.length; i++)
    	   {
    		 String sdRoot = getFilePath(extSdRoots[i], con);
    	     // First root that is the path or one of its folders wins, and its tree URI is used. The
    	     // "/" of an unresolved volume never matches a canonical path but "/" itself.
    	     if(fullPath.equals(sdRoot) || fullPath.startsWith(sdRoot + File.separator))
    	     {
    	        baseFolder = sdRoot;
    	        treeUri = extSdRoots[i];
    	        break;
    	     }
    	   }

       }
       catch (IOException e)
       {
       }

       if (baseFolder == null)
       {
           return null;
       }

       // Drops the root and its separator: root "/storage/X" and path "/storage/X/DCIM/a.jpg" give
       // "DCIM/a.jpg", split into "DCIM" and "a.jpg". The root itself has no parts and gives the
       // tree's own document.
       String relativePath = fullPath.equals(baseFolder) ? "" : fullPath.substring(baseFolder.length() + 1);

       android.support.v4.provider.DocumentFile document = android.support.v4.provider.DocumentFile.fromTreeUri(context, treeUri);
       String[] parts = relativePath.isEmpty() ? new String[0] : relativePath.split("\\/");
       for (int i = 0; i < parts.length; i++)
       {
    	   android.support.v4.provider.DocumentFile nextDocument = document.findFile(parts[i]);

           if (nextDocument == null)
           {
               // A missing intermediate segment ends with null unless createDirectories is set;
               // for the last segment the branch depends on isDirectory.
               if (i < parts.length - 1)
               {
            	   if(!createDirectories)
            		   return null;
                   nextDocument = document.createDirectory(parts[i]);
               }
               else if (isDirectory)
               {
                   nextDocument = document.createDirectory(parts[i]);
               }
               else
               {
                   nextDocument = document.createFile("", parts[i]);
               }
           }
           document = nextDocument;
       }

       return document;
   }
    

	/**
	 * Get the Uri to be used with MediaStore methods.
	 * @param path The file path.
	 * @param context The context.
	 * @return The Uri to be used with MediaStore methods.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static Uri getMediaUri(String path, Context context)
	{
	    ContentResolver resolver = context.getContentResolver();
	    String[] proj  = {MediaStore.Files.FileColumns._ID};
	    Uri uri = MediaStore.Files.getContentUri("external");
	    String selection = MediaStore.Audio.AudioColumns.DATA + " = ?";
	    String[] selectArgs = new String[] {path};

	    // Matches MediaStore rows by exact DATA path, newest first.
	    Cursor cursor = resolver.query(uri, proj, selection, selectArgs, MediaStore.Files.FileColumns.DATE_ADDED + " desc");
	    cursor.moveToFirst();
	    // No row: a new one is inserted for the path and its URI returned, which may be null if
	    // the insert fails.
	    if (cursor.isAfterLast())
	    {
	        cursor.close();
	        ContentValues values = new ContentValues();
	        values.put(MediaStore.Audio.AudioColumns.DATA, path);
	        return resolver.insert(MediaStore.Files.getContentUri("external"), values);
	    }
	    int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
	    Uri res = MediaStore.Files.getContentUri("external").buildUpon().appendPath(Integer.toString(id)).build();
	    cursor.close();
	    return res;
	}
	
	
	
	/**
	 * Returns the path of a uri
	 * 
	 * @param u Uri to create a path from
	 * @param c The context to get the volume paths
	 * @return path
	 */
	public static String getFilePath(Uri u, Context c)
	{
	    if (u == null)
	        return null;
	    // Tree document id "primary:DCIM/" gives volume id "primary" and relative path "DCIM/".
	    String tree = getVolumeId(u);
	    String volumePath = getVolumePath(tree, c);
	    // An unresolved volume, including any call below API 21, yields "/".
	    if (volumePath == null)
	        return File.separator;
	    // Trailing separators are trimmed on both parts before joining: volume "/storage/X/" and
	    // relative "DCIM/" give "/storage/X/DCIM".
	    if (volumePath.endsWith(File.separator))
	        volumePath = volumePath.substring(0, volumePath.length() - 1);
	    String rel = getRelativePath(u);
	    if (rel.endsWith(File.separator))
	        rel = rel.substring(0, rel.length() - 1);
	    if (rel != null && rel.length() > 0)
	    {
	        if (rel.startsWith(File.separator))
	            return volumePath + rel;
	        else
	            return volumePath + File.separator + rel;
	    }
	    else
	        return volumePath;
	}

	
	
	
	/**
	 * Get the volume path (Starting with /storage) to an volume id (UUID).
	 * @param volumeId The volume id.
	 * @param context The context.
	 * @return The volume path.
	 */
	private static String getVolumePath(String volumeId, Context context)
	{
	    // The StorageVolume lookups below are done through reflection and are used only from
	    // Lollipop on.
	    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
	        return null;
	    try
	    {
	        StorageManager mStorageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
	        // Needed access to internal class
	        Class<?> storageVolumeClazz = Class.forName("android.os.storage.StorageVolume");
	        Method getVolumeList = mStorageManager.getClass().getMethod("getVolumeList");
	        Method getUuid = storageVolumeClazz.getMethod("getUuid");
	        Method getPath = storageVolumeClazz.getMethod("getPath");
	        Method isPrimary = storageVolumeClazz.getMethod("isPrimary");
	        Object result = getVolumeList.invoke(mStorageManager);
	        final int length = Array.getLength(result);
	        for (int i = 0; i < length; i++)
	        {
	            Object storageVolumeElement = Array.get(result, i);
	            String uuid = (String) getUuid.invoke(storageVolumeElement);
	            // "primary" matches the primary volume; other volumes match by their UUID.
	            Boolean primary = (Boolean) isPrimary.invoke(storageVolumeElement);
	            // primary volume?
	            if (primary && "primary".equals(volumeId))
	                return (String) getPath.invoke(storageVolumeElement);
	            // other volumes?
	            if (uuid != null)
	            {
	                if (uuid.equals(volumeId))
	                    return (String) getPath.invoke(storageVolumeElement);
	            }
	        }
	        // not found.
	        return null;
	    }
	    catch (Exception e)
	    {
	        return null;
	    }
	}
	
	
	
	/**
	 * Get the volume ID from the tree URI.
	 * @param treeUri The tree URI.
	 * @return The volume ID.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private static String getVolumeId(Uri treeUri)
	{
	        final String docId = DocumentsContract.getTreeDocumentId(treeUri);
	        final String[] split = docId.split(":");
	        if (split.length > 0) 
	            return split[0];
	        else return null;
	}
	
	
	
	/**
	 * Get the path relative to the drive root.
	 * @param treeUri The tree URI.
	 * @return The path.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private static String getRelativePath(Uri treeUri)
	{
	    final String docId = DocumentsContract.getTreeDocumentId(treeUri);
	    final String[] split = docId.split(":");
	    // "primary:" splits to one element, so the volume root yields "/".
	    if (split.length >= 2 && split[1] != null)
	        return split[1];
	    else return File.separator;
	}
	
	
	
	/**
	 * Checks if a given directory can be written.
	 * 
	 * @param dir    The directory to check.
	 * @param context The context.
	 * @return Flag indicating a writable directory.
	 */
	public static boolean canWriteToDir(File dir, Context context)
	{
		boolean canWrite = false;
		if(!dir.exists() || !dir.isDirectory())
			return false;
			
		int count = 0;
		File dummy;
	    // Picks the first unused name, counting from 1, so no existing file is overwritten.
	    do {
	    	count++;
	        String dummyFile = "AugendiagnoseDummyFile" + count;
	        dummy = new File(dir, dummyFile);
	        if(!dummy.exists())
	        	break;
	    } while (true);
	   
	    // A direct write test is tried before the document route.
	    if(canWriteFile(dummy))//traditional method
	    	return true;
	    
	    //tough luck: try again via DocumentFile
         
	    android.support.v4.provider.DocumentFile document = getDocumentFile(dummy, false, false, context.getApplicationContext());
         
         if(document == null) 
             return false;           
      
        // Writable only when the document step succeeds and the dummy then exists on disk.
        if(document.canWrite())
         {
	         if(dummy.exists())
	         {
	        	 canWrite = true;
	         }
         }
	        
	    document.delete();
        return canWrite;       
    }
      
     
	public static boolean canWriteFile(File file)
	{
		boolean exists = file.exists();
		FileOutputStream out=null;
		try {
			// Append mode leaves any existing content untouched.
			out = new FileOutputStream(file, true);
		} catch (FileNotFoundException e1) {
			return false;
		}
		try
		{
			out.close();
		}
		catch (IOException e) {}
		boolean writable = file.canWrite();
		// Only a file created by this check is deleted again.
		if(!exists)
			file.delete();
		return writable;	
	}



	
    public static boolean deletePath(String path)
    {
    	return deletePath(new File(path));
    }
    
	
    public static boolean deletePath(File path)
    {
    	// Directories are removed recursively, anything else as a single file.
    	if (path.isDirectory())
    		return deleteRecursive(path);
    	else
    		return deleteFile(path);
    }
    
    
    public static boolean deleteFile(String path)
    {
    	return deleteFile(new File(path));
    }
    
	
	public static boolean deleteFile(File file)
	{
		boolean rt = false;
		// Null, missing entries and directories all return false.
		if (null != file && file.isFile()) {
			rt = file.delete();
		}
		return rt;
	}

}
