/*
 * Offers file helpers: a MIME type guessed from a file name's extension, a content hash for
 * duplicate detection, and closing of streams without throwing.
 */
package lanbetra.toolbox.full.duplicatefile;

import android.webkit.MimeTypeMap;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;

public class FileUtils {

	public static String getMimeTypeForName(String fileName)
	{
		// Everything after the last dot is the extension, and a name without a dot is used whole,
		// so "README" is looked up as "README" and ends at the default.
		String fileExt = fileName.substring(fileName.lastIndexOf(".") + 1);
		MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();	
		String mimeType = mimeTypeMap.getMimeTypeFromExtension(fileExt.toLowerCase());
		
		if (mimeType == null)
		{
			
			//MimeTypeMap doesn't recognize the file extension 
			
			switch (fileExt)
			{				
				// The switch compares the extension as written, unlike the lowercased platform
				// lookup, so an upper-case extension the platform does not know ends at the
				// default.
				case "xps":
					mimeType = "application/xps";
					break;
				case "umd":	
					mimeType = "application/umd";
					break;
				case "chm":
					mimeType = "application/chm";
					break;
				case "help":
					mimeType = "application/help";
					break;
				case "epub":
					mimeType = "application/epub";
					break;				
					
				case "7z":
					mimeType = "application/x-7z-compressed";
					break;
				case "mkv":
					mimeType = "video/x-matroska";
					break;			
				case "jar":
					mimeType = "application/java-archive";
					break;
				case "log":
				case "conf":
				case "config":
				case "ini":
				case "inf":
				case "sh":
					mimeType = "text/plain";
					break;
				case "mp3":
					mimeType="audio/mpeg";
					break;
				case "wav":
					mimeType="audio/x-wav";
					break;
				case "au":
				case "snd":
					mimeType="audio/basic";
					break;
				case "mid":
				case "rmi":
					mimeType="audio/mid";
					break;
				case "aif":
				case "aifc":
				case "aiff":
					mimeType="audio/x-aiff";
					break;
				case "m3u":
					mimeType="audio/x-mpegurl";
					break;
				case "ra":
				case "ram":
					mimeType="audio/x-pn-realaudio";
					break;
				case "db":
					mimeType="db";
					break;
				case "sqlite":
					mimeType="sqlite";
					break;
				default:
					// This default means the method never returns null.
					mimeType = "application/octet-stream";
                    break;
			}
		}

		return mimeType;
	}

	public static String computeFileHash(File file) {
		long length = file.length();
		// Example: 1048575 bytes gives SHA-1 and 1048576 bytes gives MD5; a missing file has
		// length 0, goes the SHA-1 way and yields null there.
		if (length < (1024 * 1024)) {
			// For small files, compute SHA-1 hash
			return sha1(file);
		} else {
			// For big files, compute MD5 hash
			return md5(file);
		}
	}

	// Get MD5 hash for file
	public static String md5(File file) {
		return computeDigest(file, "MD5");
	}

	// Get SHA-1 hash for file
	public static String sha1(File file) {
		return computeDigest(file, "SHA-1");
	}

	// Calculate file hash with alg "MD5" or "SHA-1"
	private static String computeDigest(File file, String alg) {
		// Directories and missing files return null, which groupByHash treats as no hash.
		if (! file.isFile())
			return null;

		MessageDigest digest = null;
		FileInputStream in = null;
		byte buffer[] = new byte[8192];
		int len;
		try {
			digest = MessageDigest.getInstance(alg);
			in = new FileInputStream(file);
			// The file is read in 8192-byte chunks, so its size does not set how much memory is
			// used.
			while ((len = in.read(buffer)) != -1) {
				digest.update(buffer, 0, len);
			}
			BigInteger bigInt = new BigInteger(1, digest.digest());
			// Signum 1 reads the digest as unsigned, and toString(16) drops leading zeros, so the
			// string can be shorter than the full width, but equal digests still give equal
			// strings.
			return bigInt.toString(16);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			return null;
		} finally {
			closeQuietly(in);
		}
	}

	public static void closeQuietly(Closeable ...closeableList) {
		if(closeableList == null) {
			return;
		}
		
		// Each closeable is closed on its own, so one that fails does not stop the rest, and null
		// entries are skipped.
		for(Closeable closeable : closeableList) {
			if(closeable == null) {
				continue;
			}
			try {
				closeable.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
