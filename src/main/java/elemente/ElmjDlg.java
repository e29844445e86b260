/*
 * Modal dialog for choosing which elements make up each of four levels, by clicking cells of a
 * CanJpg periodic table. All state sits in Gelm's static fields: a click toggles an entry of
 * Gelm.SelElm, which CanJpg reads to highlight cells. Every change runs Gelm.BuildLevel, relabels
 * BvbLevel with the level name and its Gelm.NbExos count, and repaints. A popup on the label
 * switches level. Save writes the levels to a chosen file and to a fixed file in the user's home
 * directory; Default deletes that home file and restores defaults.
 */
package elemente;

import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;

public class ElmjDlg extends JDialog implements MouseListener
{
    private JLabel BvbLevel=new JLabel(),Cadre=new JLabel();
    private JPanel PSE = new CanJpg();
    private JButton BvbSave=new JButton(), BvbDefault=new JButton(), BvbOk=new JButton("Ok");
    /**
     * Index 0 to 3 of the level being edited; picks the name Gelm.Satz[54+SelectedLevel] and the
     * count Gelm.NbExos[SelectedLevel].
     */
    private int SelectedLevel=0;
    /**
     * Size given to the table panel; mouseClicked rebuilds the cell grid from these values, not
     * from the panel, so they must match its bounds.
     */
    private int PSEwidth=700,PSEheight=340;
    
    JPopupMenu popmen = new JPopupMenu();
    
    public ElmjDlg()
    {
        Font font = new Font("Arial", Font.PLAIN, 18);
        // Layout units from the width and double the height of "O" at size 15; larg is the dialog
        // width used to centre controls.
        int dx = Gelm.FontWH("Arial",15,"O").x,dy= 2*Gelm.FontWH("Arial",15,"O").y,
                larg=740;
       
        setModal(true);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        getContentPane().setLayout(null);
        setResizable(false);
        setTitle(Gelm.NthField(Gelm.Satz[61],",", Gelm.Sprooch+1));
        
        BvbLevel.setBounds((larg-25*dx)/2,1,25*dx,dy);
        BvbLevel.setFont(font);
        BvbLevel.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        BvbLevel.setHorizontalAlignment(SwingConstants.CENTER);
        getContentPane().add(BvbLevel);        
        BvbLevel.addMouseListener(new MouseAdapter()
        {
            public void mousePressed(MouseEvent me)
            {
               popmen.show(me.getComponent(),me.getX(),me.getY());
            }
        });
        
        getContentPane().add(Cadre);
        Cadre.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        Cadre.setBounds(10,BvbLevel.getBounds().y+BvbLevel.getBounds().height,720,342);
                
        getContentPane().add(BvbOk);
        BvbOk.setFont(font);
        BvbOk.setBounds((larg-8*dx)/2,Cadre.getBounds().y+Cadre.getBounds().height+10,8*dx,dy);
        BvbOk.addMouseListener(new MouseAdapter() 
        {
            public void mousePressed(MouseEvent me) 
            {
                // Only hides the dialog; because it is modal, this returns control to the code
                // that showed it.
                setVisible(false);
            }
        });
        
        getContentPane().add(BvbSave);
        BvbSave.setFont(font);
        BvbSave.setBounds(10,Cadre.getBounds().y+Cadre.getBounds().height+10,12*dx,dy);
        BvbSave.setText(Gelm.NthField(Gelm.Satz[59],",", Gelm.Sprooch+1));
        BvbSave.addMouseListener(new MouseAdapter()
        {
           public void mousePressed(MouseEvent me)
           {  
                JFileChooser fc=new JFileChooser();
                int returnVal = fc.showSaveDialog(fc);
                if (returnVal == JFileChooser.APPROVE_OPTION) 
                {
                    File file = fc.getSelectedFile();
                    String sName=file.getName();
                    String s=file.getPath();
                    // Appends the suffix unless the path already ends with it; the length test
                    // keeps substring from a negative start on short paths, e.g. "a" becomes
                    // "a.Elements(data)".
                    String Suffix=".Elements(data)";
                    if (s.length()>Suffix.length())
                    {
                        if (!s.substring(s.length()-Suffix.length(),s.length()).equals(Suffix)) s+=Suffix;
                    }
                    else s+=Suffix;  
                    // LevelsName keeps the name as typed, without the appended suffix.
                    Gelm.LevelsName=sName;
                    Gelm.SaveLevels(s,sName);
                    //de plus on sauvegarde permanamment ces choix dans le fichier de l'utilisateur
                    s=System.getProperty("user.home")+System.getProperty("file.separator")+
                            "JavaElementsUserLevels";
                    Gelm.SaveLevels(s,sName);
                };                   
           }
        });

        getContentPane().add(BvbDefault);
        BvbDefault.setFont(font);
        BvbDefault.setBounds(larg-16*dx-10,Cadre.getBounds().y+Cadre.getBounds().height+10,16*dx,dy);
        BvbDefault.setText(Gelm.NthField(Gelm.Satz[60],",", Gelm.Sprooch+1));
        BvbDefault.addMouseListener(new MouseAdapter()
        {
           public void mousePressed(MouseEvent me)
           {
                String s=System.getProperty("user.home")+System.getProperty("file.separator")+
                        "JavaElementsUserLevels";
                // Deletes the copy that Save writes, then resets the levels through Gelm and
                // rebuilds the current level.
                File f=new File(s);
                if (f.exists()) f.delete();
                
                Gelm.SetDefaultLevels();
                Gelm.SelectLevel(SelectedLevel);
                Gelm.BuildLevel(SelectedLevel);
                
                BvbLevel.setText(
                Gelm.NthField(Gelm.Satz[49],",", Gelm.Sprooch+1)+": "+
                    Gelm.NthField(Gelm.Satz[54+SelectedLevel],",", Gelm.Sprooch+1)
                    +" ("+Gelm.NbExos[SelectedLevel]+")");

                    PSE.repaint();
              }
        });
        
        getContentPane().add(PSE);
        PSE.setBounds(20,BvbLevel.getBounds().y+BvbLevel.getBounds().height+1,PSEwidth,PSEheight);
        
        Gelm.SelectLevel(SelectedLevel);
        Gelm.BuildLevel(SelectedLevel);
        BvbLevel.setText(
                Gelm.NthField(Gelm.Satz[49],",", Gelm.Sprooch+1)+": "+
                    Gelm.NthField(Gelm.Satz[54+SelectedLevel],",", Gelm.Sprooch+1)+
                    " ("+Gelm.NbExos[SelectedLevel]+")");
        
        ActionListener al =new ActionListener()
        {
            // A menu item's action command is its text, so matching it against each level's label
            // text finds the chosen index; if none matches, SelectedLevel is unchanged.
            public void actionPerformed(ActionEvent ae)
            {
               for (int i=0;i<4;i++)
               {
                   if (ae.getActionCommand().equals(
                       Gelm.NthField(Gelm.Satz[49],",", Gelm.Sprooch+1)+": "+
                           Gelm.NthField(Gelm.Satz[54+i],",", Gelm.Sprooch+1)))
                   {SelectedLevel=i;};    
               };
               Gelm.SelectLevel(SelectedLevel);
               Gelm.BuildLevel(SelectedLevel);
               BvbLevel.setText(
                Gelm.NthField(Gelm.Satz[49],",", Gelm.Sprooch+1)+": "+
                    Gelm.NthField(Gelm.Satz[54+SelectedLevel],",", Gelm.Sprooch+1)+
                    " ("+Gelm.NbExos[SelectedLevel]+")");

                    PSE.repaint();
            }
        };
        JMenuItem entry;
        // One menu item per level, labelled like BvbLevel but without the count; all share the
        // listener above.
        for (int i=0;i<4;i++)
        {
         entry=new JMenuItem( 
                 Gelm.NthField(Gelm.Satz[49],",", Gelm.Sprooch+1)+": "+
                 Gelm.NthField(Gelm.Satz[54+i],",", Gelm.Sprooch+1));
         popmen.add(entry);
         entry.addActionListener(al); 
        }
        addMouseListener(this);
             
        PSE.repaint();
        setSize(larg,BvbOk.getBounds().y+BvbOk.getBounds().height+30);
    }
  
    /**
     * Counts entries equal to 1 among the first 190 of Gelm.SelElm and stores the total in
     * Gelm.NbExos[index].
     */
    private void CountNbOfExos(int index)
    {
        int j=0;
        Gelm.NbExos[index]=0;
        for (int i=0;i<190;i++) if (Gelm.SelElm[i]==1) j++;
        Gelm.NbExos[index]=j;
    }

    /**
     * Maps a click in dialog coordinates to a cell, subtracting the insets and using CanJpg's dx,
     * dy and left margin. The result k is the 0-based cell index, one less than the field number
     * CanJpg reads, so it indexes Gelm.SelElm directly. E.g. with dx 31 and dy 30, a point 107
     * right of and 95 below the panel corner gives i=2, j=3, k=59.
     */
    public void mouseClicked(MouseEvent e)
    {
        int dx = PSEwidth/22;
        int dy = PSEheight/11;
        Insets insets=getInsets();
        int yo=insets.top;
        int xOffset=(PSEwidth - 20*dx)/2 + insets.left;
        Rectangle r = PSE.getBounds();
        if ((e.getX()>r.x) && (e.getX()<r.x+r.width) &&
            (e.getY()>r.y+yo) && (e.getY()<r.y+r.height))
        {
            int i=(e.getX()-r.x-xOffset)/dx;
            int j,k,yOffSet;
            // Clicks past 9*dy have the half-row gap CanJpg leaves before the last two rows
            // subtracted.
            if (e.getY()-r.y>9*dy) yOffSet=yo+dy/2;
            else yOffSet=yo;
            j=(e.getY()-r.y-yOffSet)/dy;
            k=i+19*j;
            // Only k from 1 to 188 is used, and a cell whose Gelm.IsElm field k+1 is empty is
            // ignored.
            if ((k>0) && (k<189))
            {
               if (!Gelm.NthField(Gelm.IsElm,",",k+1).equals(""))
               {
                // An unselected cell is always selected. A selected one is cleared, the rest
                // counted, and the clear kept only if more than 9 remain: with 11 selected,
                // removal leaves 10 and stands; with 10, it leaves 9 and the cell is set back to
                // 1.
                if (Gelm.SelElm[k]==0) Gelm.SelElm[k]=1;
                else 
                {
                    Gelm.SelElm[k]=0;       
                    // test nb maxi d'elements
                    CountNbOfExos(SelectedLevel);
                    Gelm.SelElm[k]=1;
                    if (Gelm.NbExos[SelectedLevel]>9)
                    Gelm.SelElm[k]=0;           
                };
                Gelm.BuildLevel(SelectedLevel);       
                PSE.repaint();
                BvbLevel.setText(
                Gelm.NthField(Gelm.Satz[49],",", Gelm.Sprooch+1)+": "+
                    Gelm.NthField(Gelm.Satz[54+SelectedLevel],",", Gelm.Sprooch+1)+
                    " ("+Gelm.NbExos[SelectedLevel]+")");
               };
            };
        };
    }
    
    public void mousePressed(MouseEvent me) {}
    public void mouseReleased(MouseEvent me) {}
    public void mouseEntered(MouseEvent me) {}
    public void mouseExited(MouseEvent me) {}
}
