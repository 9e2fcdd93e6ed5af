import java.io.File;
import java.io.FilenameFilter;

import javax.swing.filechooser.FileFilter;

public class FileExtensionFilter extends FileFilter implements FilenameFilter {
	/**
	 * An empty default means no file is accepted until extensions are given.
	 */
	private String[] extensions = new String[0];
	
	public FileExtensionFilter( String[] _extensions ){
		extensions = _extensions;
	}
	public boolean accept( File dir, String name ){
		// Only the file name is lowercased, so extensions must be given in lowercase to match.
		name = name.toLowerCase();
		for(int i = 0; i < extensions.length; i++){
			if( name.endsWith(extensions[i]) )
				return true;
		}
		return false;
    }
	
	//filter used by the File Chooser; folders are shown so the user can browse into them
	public boolean accept( File f ){
		if( f.isDirectory() )
			return true;
		String fileName = f.getName().toLowerCase();
		for(int i = 0; i < extensions.length; i++){
			if( fileName.endsWith(extensions[i]) )
				return true;
		}
		return false;
	}
	
	public String getDescription(){
		String returnVal = "";
		for(int i = 0; i < extensions.length; i++){
			returnVal = returnVal + extensions[i] +" ";
		}
		// Each extension is followed by a space, so {".txt"} gives ".txt  files".
		return returnVal + " files";
	}
}
