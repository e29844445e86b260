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
		
		// Folders pass, so the chooser can open them; files need the case-sensitive suffix ".Elements(data)".
		if (f.isDirectory() || fname.endsWith(".Elements(data)")) {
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
