package com.telriren.reborn;

import org.junit.Before;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The market boards' tests: a tall screen, so every runner row is laid out, and tasks run in turn. */
@Config(qualifiers = "w480dp-h1600dp")
public abstract class BoardTest extends AppTest {

    /** The screens' network tasks run when started, their results land when the main looper runs. */
    @Before
    public void tasksRunInTurn() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }
}
