/*
 * Drives MainElm and the levels dialog through real Swing windows, with user.home in a temporary
 * folder so the user's levels file is read and written there. Gelm's static fields are shared by
 * every test, so SetUp resets the home folder and the language. Later, Showing and Until let a
 * handler open a modal window while the test thread finds and answers it, as Choose does for a
 * file chooser.
 */
package elemente;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.function.Predicate;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The windows as the program joins them; needs a display (xvfb-run). */
public class MainElmTest
{
    @Rule public TemporaryFolder Tmp=new TemporaryFolder();
    File UserFile;

    @Before public void SetUp()
    {
        System.setProperty("user.home",Tmp.getRoot().getPath());
        UserFile=new File(Tmp.getRoot(),"JavaElementsUserLevels");
        // Sprooch is static, and the language test sets it to 1, which would make later tests read
        // German texts.
        Gelm.Sprooch=0;
    }

    @After public void TearDown()
    {
        for (Window w: Window.getWindows()) w.dispose();
    }

    /** Cell k of a 700x340 CanJpg, in the panel's coordinates. */
    static Point Cell(int k)
    {
        // Cells are 700/22=31 wide and 340/11=30 high, centred as 20 cells, so the left margin is
        // (700-620)/2=40 and adding 15 hits the middle. Cell 20 gives (86,45), which MainElm maps
        // back to 46/31=1 plus 19*(45/30)=20.
        return new Point(40+(k%19)*31+15,(k/19)*30+15+((k/19>=8) ? 15 : 0));
    }

    static MouseEvent Pressed(Component c,Point p)
    {
        // MainElm's board answers on mousePressed, so a press is built, not a click.
        return new MouseEvent(c,MouseEvent.MOUSE_PRESSED,0,0,p.x,p.y,1,false,MouseEvent.BUTTON1);
    }

    static void Press(Component c,Point p) throws Exception
    {
        // Waiting for the event thread means the labels are updated before the next assert runs.
        SwingUtilities.invokeAndWait(()->c.dispatchEvent(Pressed(c,p)));
    }

    static void ClickCell(ElmjDlg d,int k)
    {
        Point p=Cell(k),o=Find(d,c->c instanceof CanJpg).getLocation();
        // The point is given in the dialog's coordinates: the board's location plus the dialog's
        // insets.
        d.mouseClicked(new MouseEvent(d,MouseEvent.MOUSE_CLICKED,0,0,
                d.getInsets().left+o.x+p.x,d.getInsets().top+o.y+p.y,1,false));
    }

    static Component Find(Component c,Predicate<Component> p)
    {
        if (p.test(c)) return c;
        if (c instanceof Container) for (Component d: ((Container)c).getComponents())
        {
            Component f=Find(d,p);
            if (f!=null) return f;
        }
        return null;
    }

    static Component Text(Component c,String Start)
    {
        return Find(c,d->(d instanceof JButton && ((JButton)d).getText().startsWith(Start)) ||
                (d instanceof JLabel && ((JLabel)d).getText()!=null && ((JLabel)d).getText().startsWith(Start)));
    }

    static Component Showing(Predicate<Component> p) throws InterruptedException
    {
        // Polls for about ten seconds, 100 tries of 100 ms, since a window shown through
        // invokeLater appears only later.
        for (int t=0;t<100;t++)
        {
            for (Window w: Window.getWindows()) if (w.isShowing() && Find(w,p)!=null) return Find(w,p);
            Thread.sleep(100);
        }
        throw new AssertionError("not shown");
    }

    /** Runs r on the event thread, where it may show a modal window; Done[0] is true once r ends. */
    static boolean[] Later(Runnable r)
    {
        boolean[] Done={false};
        // invokeAndWait would block the test thread until a modal window closed, and nothing could
        // then close it.
        SwingUtilities.invokeLater(()->{r.run(); Done[0]=true;});
        return Done;
    }

    static void Until(boolean[] Done) throws InterruptedException
    {
        for (int t=0;t<100 && !Done[0];t++) Thread.sleep(100);
        assertTrue(Done[0]);
    }

    static JFileChooser Choose(Runnable r,File f) throws Exception
    {
        boolean[] Done=Later(r);
        JFileChooser fc=(JFileChooser)Showing(c->c instanceof JFileChooser);
        // approveSelection closes the chooser as if the user had picked f and pressed approve.
        SwingUtilities.invokeAndWait(()->{fc.setSelectedFile(f); fc.approveSelection();});
        Until(Done);
        return fc;
    }

    static int CellOf(String Symbol)
    {
        for (int k=0;k<190;k++) if (Gelm.NthField(Gelm.IsElm,",",k+1).equals(Symbol)) return k;
        return -1;
    }

    @Test public void MainOpensTheQuizOnTheDefaultLevel() throws Exception
    {
        Elemente.main(new String[0]);
        MainElm w=(MainElm)Showing(c->c instanceof MainElm);
        assertEquals("Elements",w.getTitle());
        // No levels file exists in the temporary home, so the defaults load and level 0 holds 18
        // elements.
        assertEquals("Level: Easy (18)",w.LblLevel.getText());
        assertEquals("Where is "+w.Asked+"?",w.LblQuestion.getText());
        assertTrue(Gelm.Exos[0].contains(w.Asked+","));
    }

    @Test public void StartUpReadsTheUsersFile()
    {
        Gelm.SetDefaultLevels();
        Gelm.SelectLevel(0);
        Gelm.SelElm[77]=1;
        Gelm.BuildLevel(0);
        // Level 0 plus cell 77, the first element of period 4, is saved as the user's file named
        // mine, so start-up shows 19 and the title suffix.
        Gelm.SaveLevels(UserFile.getPath(),"mine");
        MainElm w=new MainElm();
        assertEquals("Elements - mine",w.getTitle());
        assertEquals("Level: Easy (19)",w.LblLevel.getText());
    }

    @Test public void AClickAnswersAndLabelsAreIgnored() throws Exception
    {
        MainElm w=new MainElm();
        String Asked=w.Asked;
        Press(w.PSE,Cell(1));
        Press(w.PSE,Cell(19));
        // Cells 1 and 19 are empty fields of IsElm, so Answer is never called and nothing is
        // counted.
        assertEquals(0,w.NbAsked);
        Press(w.PSE,Cell(CellOf(Asked)));
        // Ask has already picked the next question, but the result compares the click with
        // ElmSymbol, the symbol asked before, so it reads Right.
        assertEquals("Right: "+Asked+" (1/1)",w.LblResult.getText());
        assertEquals(Asked,Gelm.ElmSymbol);
        assertEquals(Asked+".jpg",Gelm.ElmPhoto);
        assertNotNull(CanPhoto.class.getResource("jpgs/"+Gelm.ElmPhoto));
        // H and He are both in the easy level; whichever is not the new question is a sure wrong
        // answer.
        String Wrong=w.Asked.equals("H") ? "He" : "H";
        Press(w.PSE,Cell(CellOf(Wrong)));
        assertEquals("Wrong: "+Wrong+" (1/2)",w.LblResult.getText());
    }

    @Test public void OnlyIodineLightsForI()
    {
        Gelm.SetDefaultLevels();
        java.util.Arrays.fill(Gelm.SelElm,0);
        Gelm.ElmSymbol="I";
        CanJpg t=new CanJpg();
        t.setSize(700,340);
        BufferedImage im=new BufferedImage(700,340,BufferedImage.TYPE_INT_RGB);
        t.paint(im.getGraphics());
        // The yellow box of a lit cell, in the middle of the cell's left edge.
        assertEquals(0xffff00,im.getRGB(Cell(CellOf("I")).x-13,Cell(CellOf("I")).y)&0xffffff);
        // x from 71 to 101 and y below 30 cover the top row's second cell, where no pure red is
        // expected.
        int red=0;
        for (int x=40+31;x<40+62;x++) for (int y=0;y<30;y++) if ((im.getRGB(x,y)&0xffffff)==0xff0000) red++;
        assertEquals(0,red);
    }

    @Test public void TheLevelsDialogPicksTheLevelThatIsPlayed() throws Exception
    {
        MainElm w=new MainElm();
        boolean[] Done=Later(()->w.ItemLevels.doClick());
        ElmjDlg d=(ElmjDlg)Showing(c->c instanceof ElmjDlg);
        SwingUtilities.invokeAndWait(()->
        {
            for (Component c: d.popmen.getComponents())
                if (((JMenuItem)c).getText().equals("Level: Hard")) ((JMenuItem)c).doClick();
            // Choosing Level: Hard and then clicking Cs adds one cell to the 54 of periods 1 to 5.
            ClickCell(d,CellOf("Cs"));
        });
        assertNotNull(Text(d,"Level: Hard (55)"));
        Press(Text(d,"Ok"),new Point(5,5));
        Until(Done);
        assertEquals("Level: Hard (55)",w.LblLevel.getText());
        assertTrue(Gelm.Exos[2].contains(w.Asked+","));
        // Restart after the dialog clears SelElm, so no cell is lit in the quiz.
        for (int k=0;k<190;k++) assertEquals(0,Gelm.SelElm[k]);
    }

    @Test public void ALevelKeepsTenCells() throws Exception
    {
        Gelm.SetDefaultLevels();
        ElmjDlg d=new ElmjDlg();
        // Clicking each of the 18 cells of Easy would empty it; the test expects it to stop at 10.
        for (String s: Gelm.Exos[0].split(",")) ClickCell(d,CellOf(s));
        assertEquals(10,Gelm.NbExos[0]);
        assertNotNull(Text(d,"Level: Easy (10)"));
    }

    @Test public void SaveThenDefaultThenOpen() throws Exception
    {
        MainElm w=new MainElm();
        boolean[] Done=Later(()->w.ItemLevels.doClick());
        ElmjDlg d=(ElmjDlg)Showing(c->c instanceof ElmjDlg);
        SwingUtilities.invokeAndWait(()->ClickCell(d,CellOf("K")));
        Component Save=Text(d,"Save");
        Choose(()->Save.dispatchEvent(Pressed(Save,new Point(5,5))),new File(Tmp.getRoot(),"mine"));
        // The chooser was given mine; the saved file is expected to carry the extension, and the
        // user's file to be written too.
        File Saved=new File(Tmp.getRoot(),"mine.Elements(data)");
        assertEquals("mine",new ReadFile(Saved.getPath()).OpenFile()[0]);
        assertEquals("mine",new ReadFile(UserFile.getPath()).OpenFile()[0]);

        Press(Text(d,"Default"),new Point(5,5));
        // Default is expected to remove the user's file and bring back the default levels.
        assertFalse(UserFile.exists());
        assertNotNull(Text(d,"Level: Easy (18)"));
        Press(Text(d,"Ok"),new Point(5,5));
        Until(Done);
        assertEquals("Elements",w.getTitle());

        JFileChooser fc=Choose(()->w.ItemOpen.doClick(),Saved);
        assertTrue(fc.getFileFilter().accept(Saved));
        assertFalse(fc.getFileFilter().accept(new File("mine.txt")));
        assertTrue(fc.getFileFilter().accept(Tmp.getRoot()));
        assertEquals("Elements - mine",w.getTitle());
        // The reopened file holds the level with K added, so Easy shows 19.
        assertEquals("Level: Easy (19)",w.LblLevel.getText());
    }

    @Test public void TheLanguageMenuSetsEveryText() throws Exception
    {
        MainElm w=new MainElm();
        // Item 1 is the second name in Satz[4], so Sprooch becomes 1.
        SwingUtilities.invokeAndWait(()->((JMenuItem)w.MenuLanguage.getMenuComponent(1)).doClick());
        assertEquals(1,Gelm.Sprooch);
        assertEquals("Elemente",w.getTitle());
        assertEquals("Datei",w.MenuFile.getText());
        assertEquals("Stufe: Leicht (18)",w.LblLevel.getText());
        assertEquals("Wo ist "+w.Asked+"?",w.LblQuestion.getText());
        assertEquals("Stufen",new ElmjDlg().getTitle());
    }
}
