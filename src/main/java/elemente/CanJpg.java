/*
 * Paints a periodic table scaled to the panel. Each of 19 by 10 cells takes its text from a field
 * of PSEdef, and takes a number choosing its fill colour from the same field of PSEdefC. A cell is
 * filled yellow with red text when its text equals Gelm.ElmSymbol or its Gelm.SelElm entry is 1.
 * Captions from Gelm.Satz, chosen by Gelm.Sprooch, are drawn last.
 */
package elemente;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JPanel;

public class CanJpg extends JPanel
{
    public void paintComponent(Graphics g)
    {
        int MaxFontSize = 14;
        String PSEdef=",I,,,,,,,,,,,,,,,,,VIII,1,H,II,,,,,,,,,,,III,IV,V,VI,VII,He,2,Li,Be,,,,,,,,,,,B,C,N,O,"
                       +"F,Ne,3,Na,Mg,,,,,,,,,,,Al,Si,P,S,Cl,Ar,";
        String PSEdefC=",,,,,,,,,,,,,,,,,,,,2,,,,,,,,,,,,,,,,,2,,1,1,,,,,,,,,,,5,2,2,2,2,2,,1,1,,,,,,,,,,,"
                        +"1,5,2,2,2,2,";
        PSEdef+="4,K,Ca,Sc,Ti,V,Cr,Mn,Fe,Co,Ni,Cu,Zn,Ga,Ge,As,Se,Br,Kr,5,Rb,Sr,Y,Zr,Nb,Mo,Tc,Ru,Rh,Pd,Ag,Cd,In,Sn,"
                +"Sb,Te,I,Xe,";
        PSEdef+="6,Cs,Ba,La,Hf,Ta,W,Re,Os,Ir,Pt,Au,Hg,Tl,Pb,Bi,Po,At,Rn,7,Fr,Ra,Ac,Rf,Db,,,,,,,,,,,,,,";
        PSEdef+=",,,,Ce,Pr,Nd,Pm,Sm,Eu,Gd,Tb,Dy,Ho,Er,Tm,Yb,Lu,,,,,,Th,Pa,U,Np,Pu,Am,Cm,Bk,Cf,Es,Fm,Md,No,Lr,,";
        PSEdefC+=",1,1,3,3,3,3,3,3,3,3,3,3,1,5,5,5,2,2,,1,1,3,3,3,3,3,3,3,3,3,3,1,1,5,5,2,2,";
        PSEdefC+=",1,1,4,3,3,3,3,3,3,3,3,3,1,1,1,1,5,2,,1,1,4,3,3,,,,,,,,,,,,,,";
        PSEdefC+=",,,,4,4,4,4,4,4,4,4,4,4,4,4,4,4,,,,,,4,4,4,4,4,4,4,4,4,4,4,4,4,4,,";

        // Tries sizes 9 to 63 and keeps one below the first size at which 20 widths of "OOO" or 20
        // heights of "O" overflow the panel; setting i to 64 ends the loop. If no size overflows,
        // MaxFontSize stays 14.
        for (int i=9;i<64;i++)
        {
            if ((20*Gelm.FontWH("Arial",i,"OOO").x > getBounds().width) || 
                    (20*Gelm.FontWH("Arial",i,"O").y > getBounds().height)) {MaxFontSize=i-1;i=64;}
        }
        g.setFont(new Font("Arial",Font.PLAIN,MaxFontSize));
    
        int i,j,k,dx,dy,x,y,m;
        String s;
        
        // Cells are width/22 by height/11, and the 19 columns are centred as if there were 20;
        // e.g. width 700 gives dx 31 and a left margin of (700-620)/2 = 40.
        dx = getBounds().width/22;
        dy = getBounds().height/11;
        y = dy;
        g.clearRect(0,0,getBounds().width-1,getBounds().height-1);
        
        for (j=1;j<11;j++)
        {
          x= (getBounds().width - 20*dx)/2;
          for (i=1;i<20;i++)
          {
            // Reads field i+19*(j-1), so row 2, column 1 reads field 20; an empty PSEdefC field
            // leaves m at 0.
            s=Gelm.NthField(PSEdef,",",i+19*(j-1));
            m=0;
            if (!Gelm.NthField(PSEdefC,",",i+19*(j-1)).equals("")) 
               m=Integer.parseInt(Gelm.NthField(PSEdefC,",",i+19*(j-1)));
            k=0;
            if (m==1) g.setColor(new Color(0,100,255));
            if (m==2) g.setColor(new Color(255,200,0));
            if (m==3) g.setColor(new Color(153,255,0));
            if (m==4) g.setColor(new Color(101,205,47));
            if (m==5) g.setColor(new Color(0,255,255));
            if (m==6) g.setColor(new Color(204,102,0));
            if (m==7) g.setColor(new Color(93,128,36));
            
      
            // The "V" and "I" tests stop the roman group labels V and I in the header rows (j below 3)
            // from lighting up together with the element symbols V and I.
            if (((s.equals(Gelm.ElmSymbol)) || (Gelm.SelElm[i+19*(j-1)-1]==1)) &&           
                  (!(s.equals("V") || s.equals("I")) || (j>=3)))
            {g.setColor(Color.yellow); k=1;}
      
            // Only cells with a colour number get a box, so a highlighted cell without one just
            // gets red text.
            if (m!=0) {g.fillRect(x,y-dy, dx, dy); g.setColor(Color.black); g.drawRect(x,y-dy, dx, dy);}  
            g.setColor(Color.black);
            if (k==1) g.setColor(Color.red);
            // Centres the text: shifted right by half the spare width, with the baseline half the
            // spare height above the cell's bottom edge y.
            g.drawString(s,x+(dx-Gelm.FontWH("Arial",MaxFontSize,s).x)/2,
              y-(dy-Gelm.FontWH("Arial",MaxFontSize,s).y)/2
           );
            x+=dx;      
          }
          y+=dy;
          // Leaves a half-row gap before the last two rows.
          if (j==8) y+=dy/2;
        }  
        x= (getBounds().width - 20*dx)/2;
        g.setColor(new Color(40,140,0));
        // Captions take field Gelm.Sprooch+1 of a Satz entry; this one is centred over columns 4
        // to 13 in row 4.
        s=Gelm.NthField(Gelm.Satz[8],",",Gelm.Sprooch+1);
        g.drawString(s,x+3*dx+(10*dx-Gelm.FontWH("Arial",MaxFontSize,s).x)/2,
                4*dy-(dy-Gelm.FontWH("Arial",MaxFontSize,s).y)/2);
        
        s=Gelm.NthField(Gelm.Satz[32],",",Gelm.Sprooch+1);
        g.drawString(s,
                x+4*dx-Gelm.FontWH("Arial",MaxFontSize,"OO"+s).x,
                9*dy+Gelm.FontWH("Arial",MaxFontSize,s).y/2);
        s=Gelm.NthField(Gelm.Satz[33],",",Gelm.Sprooch+1);
        g.drawString(s,
                x+4*dx-Gelm.FontWH("Arial",MaxFontSize,"OO"+s).x,
                10*dy+Gelm.FontWH("Arial",MaxFontSize,s).y/2);
        
    }
}
