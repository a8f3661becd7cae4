/*
 * Describes one file found as a duplicate: its hash, name, path, size and modification time, read
 * from the File once at construction, plus a selection flag.
 */
package lanbetra.toolbox.full.duplicatefile;

import base.util.ui.listview.ChildItem;

import java.io.File;

public class DuplicateFileItem implements ChildItem
{

	public String filePath;
	public long lastModified;

	public String hash;
	public String name;
	public long size;
	public boolean selected;

	public DuplicateFileItem(String hash, File file)
	{
		this.hash = hash;
		this.name = file.getName();
		this.lastModified = file.lastModified();
		this.size = file.length();
		this.filePath = file.getPath();
	}

	@Override
	public String getTitle()
	{
		return this.filePath;
	}

	@Override
	public long getId()
	{
		// Files of equal size share an id.
		return this.size;
	}

	public long getLastModified()
	{
		return this.lastModified;
	}
}
