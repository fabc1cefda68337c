package com.eldaria.ugo;

import android.content.Intent;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class LoginTest extends UgoTestBase {

    @Test
    public void launcherWithoutUserOpensLogin() {
        MainTabActivity main = start(MainTabActivity.class);
        Intent next = nextStarted(main);
        assertEquals(ActivityLogin.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
        ActivityLogin login = start(ActivityLogin.class, next);
        assertNotNull(login.findViewById(R.id.tv_phone));
        assertNotNull(login.findViewById(R.id.tv_pwd));
    }
}
