package elemente;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.Arrays;
import java.util.Random;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * The main window: the quiz on the level in play, and the menus that open levels, edit them in
 * ElmjDlg and set the language.
 */
public class MainElm extends JFrame
{
    JLabel LblLevel=new JLabel(),LblQuestion=new JLabel(),LblResult=new JLabel();
    JPanel PSE=new CanJpg(),Photo=new CanPhoto();
    JMenu MenuFile=new JMenu(),MenuLanguage=new JMenu();
    JMenuItem ItemOpen=new JMenuItem(),ItemLevels=new JMenuItem();
    /** The symbol asked, the symbol last clicked, and the score: right answers of those asked. */
    String Asked="",Clicked="";
    int NbRight=0,NbAsked=0;
    Random Rnd=new Random();

    public MainElm()
    {
        Font font = new Font("Arial", Font.PLAIN, 18);
        int dy= 2*Gelm.FontWH("Arial",15,"O").y,larg=940;

        setDefaultCloseOperation(EXIT_ON_CLOSE);
        getContentPane().setLayout(null);
        setResizable(false);

        LblLevel.setBounds(20,1,700,dy);
        LblLevel.setFont(font);
        getContentPane().add(LblLevel);

        getContentPane().add(PSE);
        PSE.setBounds(20,LblLevel.getBounds().y+LblLevel.getBounds().height+1,700,340);
        PSE.addMouseListener(new MouseAdapter()
        {
            public void mousePressed(MouseEvent me)
            {
                // CanJpg's grid: 19 cells of width/22 a row, centred as 20 of them; rows of
                // height/11, the last two half a row lower.
                int dx=PSE.getWidth()/22,dy=PSE.getHeight()/11;
                int x=me.getX()-(PSE.getWidth()-20*dx)/2,y=me.getY();
                if (y>9*dy) y-=dy/2;
                int k=x/dx+19*(y/dy);
                if ((x<0) || (x>=19*dx) || (k>=190)) return;
                String s=Gelm.NthField(Gelm.IsElm,",",k+1);
                if (!s.equals("")) Answer(s);
            }
        });

        getContentPane().add(Photo);
        Photo.setBounds(730,PSE.getBounds().y,200,200);

        LblQuestion.setBounds(20,PSE.getBounds().y+PSE.getBounds().height+5,700,dy);
        LblQuestion.setFont(font);
        getContentPane().add(LblQuestion);
        LblResult.setBounds(20,LblQuestion.getBounds().y+dy,700,dy);
        LblResult.setFont(font);
        getContentPane().add(LblResult);

        JMenuBar Bar=new JMenuBar();
        setJMenuBar(Bar);
        Bar.add(MenuFile);
        MenuFile.add(ItemOpen);
        ItemOpen.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent ae)
            {
                JFileChooser fc=new JFileChooser();
                fc.setFileFilter(new MyFilter(MainElm.this));
                if (fc.showOpenDialog(MainElm.this)==JFileChooser.APPROVE_OPTION)
                {
                    try {Gelm.LoadLevels(fc.getSelectedFile().getPath()); Restart();}
                    catch (IOException e) {JOptionPane.showMessageDialog(MainElm.this,e.getMessage());}
                }
            }
        });
        MenuFile.add(ItemLevels);
        ItemLevels.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent ae)
            {
                new ElmjDlg().setVisible(true);
                Restart();
            }
        });
        Bar.add(MenuLanguage);
        ActionListener al=new ActionListener()
        {
            public void actionPerformed(ActionEvent ae)
            {
                // Each item shows its language's own name, the same in every language.
                for (int i=0;i<Gelm.Satz[4].split(",").length;i++)
                    if (ae.getActionCommand().equals(Gelm.NthField(Gelm.Satz[4],",",i+1))) Gelm.Sprooch=i;
                SetTexts();
                PSE.repaint();
            }
        };
        for (int i=0;i<Gelm.Satz[4].split(",").length;i++)
        {
            JMenuItem entry=new JMenuItem(Gelm.NthField(Gelm.Satz[4],",",i+1));
            MenuLanguage.add(entry);
            entry.addActionListener(al);
        }

        Gelm.LoadUserLevels();
        Restart();
        setSize(larg,LblResult.getBounds().y+LblResult.getBounds().height+80);
    }

    /** The level in play from its first question, with no cell lit and a score of 0. */
    void Restart()
    {
        Arrays.fill(Gelm.SelElm,0);
        Gelm.ElmSymbol="";
        Gelm.ElmPhoto="";
        Clicked="";
        NbRight=0;
        NbAsked=0;
        Ask();
    }

    void Ask()
    {
        Asked=Gelm.NthField(Gelm.Exos[Gelm.Level],",",1+Rnd.nextInt(Gelm.NbExos[Gelm.Level]));
        SetTexts();
        PSE.repaint();
        Photo.repaint();
    }

    /** A click on the cell of symbol s answers the question; the asked cell is lit, its photo shown. */
    void Answer(String s)
    {
        Clicked=s;
        NbAsked++;
        if (s.equals(Asked)) NbRight++;
        Gelm.ElmSymbol=Asked;
        Gelm.ElmPhoto=Asked+".jpg";
        Photo.setVisible(true);
        Ask();
    }

    void SetTexts()
    {
        setTitle(Gelm.NthField(Gelm.Satz[0],",",Gelm.Sprooch+1)+
                (Gelm.LevelsName.equals("") ? "" : " - "+Gelm.LevelsName));
        MenuFile.setText(Gelm.NthField(Gelm.Satz[1],",",Gelm.Sprooch+1));
        ItemOpen.setText(Gelm.NthField(Gelm.Satz[2],",",Gelm.Sprooch+1));
        ItemLevels.setText(Gelm.NthField(Gelm.Satz[61],",",Gelm.Sprooch+1));
        MenuLanguage.setText(Gelm.NthField(Gelm.Satz[3],",",Gelm.Sprooch+1));
        LblLevel.setText(
                Gelm.NthField(Gelm.Satz[49],",", Gelm.Sprooch+1)+": "+
                    Gelm.NthField(Gelm.Satz[54+Gelm.Level],",", Gelm.Sprooch+1)+
                    " ("+Gelm.NbExos[Gelm.Level]+")");
        LblQuestion.setText(Gelm.NthField(Gelm.Satz[5],",",Gelm.Sprooch+1)+" "+Asked+"?");
        // The last answer was right when the symbol clicked is the one asked, now lit.
        if (Clicked.equals("")) LblResult.setText("");
        else LblResult.setText(
                Gelm.NthField(Gelm.Satz[Clicked.equals(Gelm.ElmSymbol) ? 6 : 7],",",Gelm.Sprooch+1)+
                    ": "+Clicked+" ("+NbRight+"/"+NbAsked+")");
    }
}
