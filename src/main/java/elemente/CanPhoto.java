/*
 * Shows the image named by Gelm.ElmPhoto from the classpath folder "jpgs/", scaled to fit and
 * centred in the panel; the panel hides itself when the name is empty.
 */
package elemente;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class CanPhoto extends JPanel
{
    
    public void paintComponent(Graphics g)
    {
        if (Gelm.ElmPhoto.equals("")) setVisible(false);
        else
        {
            String path="jpgs/"+Gelm.ElmPhoto;
            Image image = new ImageIcon(getClass().getResource(path)).getImage();
            // Dividing by the larger ratio keeps the aspect, e.g. 800x400 in a 200x200 panel gives
            // ratios 4 and 2, so 200x100 drawn at (0,50).
            double Xdim=(double)image.getWidth(null)/getBounds().width,
                    Ydim=(double)image.getHeight(null)/getBounds().height;
            int nw,nh;
            if (Xdim>Ydim) {nw=(int)(image.getWidth(null)/Xdim); nh=(int)(image.getHeight(null)/Xdim);}
            else {nw=(int)(image.getWidth(null)/Ydim); nh=(int)(image.getHeight(null)/Ydim);}
            g.drawImage(image, (getBounds().width-nw)/2,(getBounds().height-nh)/2,nw,nh, null);
        }
        
        
    }
}
