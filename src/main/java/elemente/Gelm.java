package elemente;

import java.awt.Canvas;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Point;
import java.io.FileWriter;
import java.io.IOException;
import java.util.regex.Pattern;

/**
 * Shared data: the texts in every language, the cells of the table and the four levels.
 */
public class Gelm
{
    /**
     * Each text in every language, comma-separated, in the order English, German, French.
     */
    public static String[] Satz=new String[62];
    static
    {
        Satz[0]="Elements,Elemente,Éléments";
        Satz[1]="File,Datei,Fichier";
        Satz[2]="Open levels,Stufen öffnen,Ouvrir des niveaux";
        Satz[3]="Language,Sprache,Langue";
        Satz[4]="English,Deutsch,Français";
        Satz[5]="Where is,Wo ist,Où est";
        Satz[6]="Right,Richtig,Juste";
        Satz[7]="Wrong,Falsch,Faux";
        Satz[8]="Periodic Table of the Elements,Periodensystem der Elemente,Tableau périodique des éléments";
        Satz[32]="Lanthanides,Lanthanoide,Lanthanides";
        Satz[33]="Actinides,Actinoide,Actinides";
        Satz[49]="Level,Stufe,Niveau";
        Satz[54]="Easy,Leicht,Facile";
        Satz[55]="Medium,Mittel,Moyen";
        Satz[56]="Hard,Schwer,Difficile";
        Satz[57]="Expert,Experte,Expert";
        Satz[59]="Save,Speichern,Enregistrer";
        Satz[60]="Default levels,Standardstufen,Par défaut";
        Satz[61]="Levels,Stufen,Niveaux";
    }
    /** The language in use, 0 the first. */
    public static int Sprooch=0;

    /** Field k+1 is the symbol of cell k (19 cells a row), empty where the cell is no element. */
    public static String IsElm=",,,,,,,,,,,,,,,,,,,,H,,,,,,,,,,,,,,,,,He,,Li,Be,,,,,,,,,,,B,C,N,O,F,Ne,,Na,Mg,"
        +",,,,,,,,,,Al,Si,P,S,Cl,Ar,,K,Ca,Sc,Ti,V,Cr,Mn,Fe,Co,Ni,Cu,Zn,Ga,Ge,As,Se,Br,Kr,,Rb,Sr,Y,Zr,Nb,Mo,"
        +"Tc,Ru,Rh,Pd,Ag,Cd,In,Sn,Sb,Te,I,Xe,,Cs,Ba,La,Hf,Ta,W,Re,Os,Ir,Pt,Au,Hg,Tl,Pb,Bi,Po,At,Rn,,Fr,Ra,"
        +"Ac,Rf,Db,,,,,,,,,,,,,,,,,,Ce,Pr,Nd,Pm,Sm,Eu,Gd,Tb,Dy,Ho,Er,Tm,Yb,Lu,,,,,,Th,Pa,U,Np,Pu,Am,Cm,Bk,"
        +"Cf,Es,Fm,Md,No,Lr,";

    /** The cells of the level being edited, 1 for a cell in it. */
    public static int[] SelElm=new int[190];
    /** The cells of each level, how many each holds and their symbols, comma-separated. */
    public static int[][] Levels=new int[4][190];
    public static int[] NbExos=new int[4];
    public static String[] Exos=new String[4];
    /** The level in play. */
    public static int Level=0;

    public static String LevelsName="",ElmSymbol="",ElmPhoto="";

    private static Canvas Can=new Canvas();

    public static Point FontWH(String FontName,int Size,String s)
    {
        FontMetrics fm=Can.getFontMetrics(new Font(FontName,Font.PLAIN,Size));
        return new Point(fm.stringWidth(s),fm.getHeight());
    }

    public static String NthField(String s,String sep,int n)
    {
        String[] Fields=s.split(Pattern.quote(sep),-1);
        return (n<=Fields.length) ? Fields[n-1] : "";
    }

    public static void SelectLevel(int l)
    {
        Level=l;
        System.arraycopy(Levels[l],0,SelElm,0,190);
    }

    public static void BuildLevel(int l)
    {
        NbExos[l]=0;
        Exos[l]="";
        for (int k=0;k<190;k++)
        {
            Levels[l][k]=SelElm[k];
            if (SelElm[k]==1) {NbExos[l]++; Exos[l]+=NthField(IsElm,",",k+1)+",";}
        }
    }

    /** Periods 1 to 3, 1 to 4, 1 to 5, and every element; period p is row p of the table. */
    public static void SetDefaultLevels()
    {
        for (int l=0;l<4;l++)
        {
            for (int k=0;k<190;k++)
                SelElm[k]=(!NthField(IsElm,",",k+1).equals("") && ((k<19*(l+4)) || (l==3))) ? 1 : 0;
            BuildLevel(l);
        }
        LevelsName="";
    }

    /** The name on line 1, then a line for each level: '1' for a cell in it, '0' for any other. */
    public static void SaveLevels(String path,String name)
    {
        try
        {
            FileWriter fw=new FileWriter(path);
            fw.write(name+"\n");
            for (int l=0;l<4;l++)
            {
                for (int k=0;k<190;k++) fw.write(Levels[l][k]==1 ? '1' : '0');
                fw.write("\n");
            }
            fw.close();
        }
        catch (IOException e) {System.err.println(e);}
    }

    /** Reads a file that SaveLevels wrote; a file that can't be read changes nothing. */
    public static void LoadLevels(String path) throws IOException
    {
        String[] Lines=new ReadFile(path).OpenFile();
        int[][] L=new int[4][190];
        try
        {
            for (int l=0;l<4;l++) for (int k=0;k<190;k++) L[l][k]=(Lines[l+1].charAt(k)=='1') ? 1 : 0;
        }
        catch (IndexOutOfBoundsException e) {throw new IOException(path+": not a levels file");}
        LevelsName=Lines[0];
        for (int l=0;l<4;l++)
        {
            System.arraycopy(L[l],0,SelElm,0,190);
            BuildLevel(l);
        }
    }

    /** At start-up: the user's own levels when they can be read, else the default ones. */
    public static void LoadUserLevels()
    {
        Level=0;
        try
        {
            LoadLevels(System.getProperty("user.home")+System.getProperty("file.separator")+
                    "JavaElementsUserLevels");
        }
        catch (IOException e) {SetDefaultLevels();}
    }
}
