package dk.privifen.mobile;

import org.junit.After;
import org.junit.Before;

/**
 * A test class against the back-end stand-in whose tests each start signed in as the seed's user;
 * screens opens the screens the test needs and closes them after it.
 */
public abstract class SignedInTest extends BackendTest {
    protected final Screens screens = new Screens();

    @Before
    public void signInSeedUser() throws Exception {
        screens.signIn();
    }

    @After
    public void closeScreens() {
        screens.closeAll();
    }
}
