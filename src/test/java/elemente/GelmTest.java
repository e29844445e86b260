/*
 * Checks Gelm's field splitting, its default levels, and that a file that fails to load leaves the
 * levels as they were. Gelm's fields are static, so SetUp points user.home at a fresh folder and
 * rebuilds the defaults before each test.
 */
package elemente;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GelmTest
{
    @Rule public TemporaryFolder Tmp=new TemporaryFolder();

    @Before public void SetUp()
    {
        System.setProperty("user.home",Tmp.getRoot().getPath());
        Gelm.SetDefaultLevels();
    }

    @Test public void NthFieldCountsEmptyFields()
    {
        // Split with limit -1, a,,b, has four fields, so field 3 is b, fields 2 and 4 are empty,
        // and field 5, past the end, gives empty too.
        assertEquals("b",Gelm.NthField("a,,b,",",",3));
        assertEquals("",Gelm.NthField("a,,b,",",",2));
        assertEquals("",Gelm.NthField("a,,b,",",",4));
        assertEquals("",Gelm.NthField("a,,b,",",",5));
    }

    @Test public void DefaultLevelsArePeriodsOneToThreeFourFiveAndAll()
    {
        assertArrayEquals(new int[]{18,36,54,105},Gelm.NbExos);
        assertEquals("",Gelm.LevelsName);
        assertTrue(Gelm.Exos[0].startsWith("H,He,Li,"));
        assertEquals(0,Gelm.Levels[0][77]);
        assertEquals(1,Gelm.Levels[1][77]);
    }

    @Test public void UnreadableFilesChangeNothing() throws IOException
    {
        File Bad=Tmp.newFile("bad.Elements(data)");
        FileWriter fw=new FileWriter(Bad);
        // The second line holds only four characters, so reading its cells runs out of bounds and
        // LoadLevels must throw.
        fw.write("bad\n0101\n");
        fw.close();
        for (String path: new String[]{Bad.getPath(),new File(Tmp.getRoot(),"none").getPath()})
        {
            // fail throws an AssertionError, not an IOException, so this catch does not swallow
            // it.
            try {Gelm.LoadLevels(path); fail(path);} catch (IOException e) {}
            assertEquals("",Gelm.LevelsName);
            assertArrayEquals(new int[]{18,36,54,105},Gelm.NbExos);
        }
    }
}
