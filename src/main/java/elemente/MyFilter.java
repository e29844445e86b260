package elemente;

import java.io.File;

import javax.swing.filechooser.FileFilter;

class MyFilter extends FileFilter {
	
	MyFilter(MainElm mainElm) {
		this.mainElm = mainElm;
	}

	@Override
	public boolean accept(File f) {
		
		String fname = f.getName(); //nume_fisier.Elements(data)
		
		// Case-sensitive suffix match, so only names ending exactly in ".Elements(data)" pass.
		if (fname.endsWith(".Elements(data)")) {
			return true;
		} else { 
			return false;
		}
	} 

	@Override
	public String getDescription() {
		return "*. Elements(data)";
	}
	
	final MainElm mainElm;
}
