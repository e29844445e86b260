/*
 * Reads a text file into an array with one element per line, in file order. It passes over the
 * file twice: readLines counts the lines, then OpenFile sizes the array from that count and reads
 * that many lines with a new reader. An empty file gives an empty array.
 */
package elemente;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class ReadFile {
    
   private String path;

   public ReadFile(String file_path) {
       path = file_path;
   }
 
   public String[] OpenFile() throws IOException {
       
       FileReader fr = new FileReader(path);
       BufferedReader TextReader = new BufferedReader(fr);
       int numberOfLines = readLines();
       String[] textdata = new String[numberOfLines];
       int i;
       for (i=0; i<numberOfLines; i++) {
               textdata[i] = TextReader.readLine();
       }
       TextReader.close();
       return textdata;
   }

   int readLines() throws IOException {

       FileReader fr = new FileReader(path);
       BufferedReader TextReader = new BufferedReader(fr);

       String aLine;
       int numberOfLines = 0;
       while ((aLine = TextReader.readLine()) != null) {
               numberOfLines++;
       }
       TextReader.close();

       return numberOfLines;
   }
}
