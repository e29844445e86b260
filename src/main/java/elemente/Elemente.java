/*
 * Starts the program by creating the MainElm window and showing it.
 */
package elemente;

import javax.swing.JFrame;

public class Elemente
{
   public static void main (String arg[])
   {
      JFrame MainW = new MainElm();
      MainW.setVisible(true);
   }
}
