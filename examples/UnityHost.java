// The start: this plays the part of the game's Unity scripts. It launches the app as the launcher does, then
// runs the calls file named by -Dcalls: one UBridge call a line, its name and arguments separated by spaces,
// or "wait MS" to let MS milliseconds pass on Robolectric's clock. For each it prints what the call returned,
// the log lines the app wrote (what Unity received among them), the activities it started and the dialogs it
// showed. At the end the player leaves: the activity is paused, stopped and destroyed.
package com.pririzo;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnityHost {
    /**
     * Number of ShadowLog items already printed. ShadowLog keeps every item for the whole run, so
     * starting here shows only the lines written since the previous report.
     */
    private int logsShown;
    /**
     * Same as logsShown, for the dialogs that ShadowDialog records.
     */
    private int dialogsShown;

    @Test
    public void play() throws Exception {
        // The first report shows the application class, the launched activity and the log written
        // during start-up.
        ActivityController<AppActivity> game = Game.launch();
        report("launch: " + game.get().getApplication().getClass().getName() + ", " + game.getIntent().getComponent().getClassName(), game.get());
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            // Splits on runs of whitespace after trimming. A blank line gives one empty word and
            // is skipped; "  RequestBuy gold_pack " gives RequestBuy and gold_pack.
            String[] words = line.trim().split("\\s+");
            if (words[0].isEmpty()) {
                continue;
            }
            if (words[0].equals("wait")) {
                // A wait line must carry a number; a missing or non-numeric one ends the run with
                // an exception.
                Game.play(Long.parseLong(words[1]));
                report(line, game.get());
                continue;
            }
            report(line + call(words), game.get());
        }
        // Leaving runs pause, stop and destroy in the order the activity lifecycle needs.
        game.pause().stop().destroy();
        report("leave", game.get());
    }

    /**
     * Finds a public UBridge method with that name and one parameter per remaining word. The first
     * match in getMethods order is used. Long and boolean parameters are parsed from the word, and
     * anything other than "true" in any case gives false. Every other parameter gets the word as a
     * String.
     */
    private static String call(String[] words) throws IllegalAccessException {
        for (Method method : UBridge.class.getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (method.getName().equals(words[0]) && types.length == words.length - 1) {
                Object[] args = new Object[types.length];
                for (int i = 0; i < args.length; i++) {
                    String word = words[i + 1];
                    args[i] = types[i] == long.class ? Long.valueOf(word) : types[i] == boolean.class ? Boolean.valueOf(word) : word;
                }
                try {
                    // The target is null because UBridge's methods are called statically. The
                    // zero-length play runs what the call posted, so its log lines appear in this
                    // report.
                    Object answer = method.invoke(null, args);
                    Game.play(0);
                    return method.getReturnType() == void.class ? "" : " -> " + answer;
                } catch (InvocationTargetException e) {
                    // An exception thrown inside the method is reported through its cause and does
                    // not stop the run.
                    return " -> threw " + e.getCause();
                }
            }
        }
        return ": no UBridge method of that name and number of arguments";
    }

    private void report(String line, AppActivity activity) {
        System.out.println("> " + line);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; logsShown < logs.size(); logsShown++) {
            System.out.println("  log " + logs.get(logsShown).tag + ": " + logs.get(logsShown).msg);
        }
        // getNextStartedActivity removes each intent it returns, so each started activity is
        // printed once.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            System.out.println("  started " + intent.getAction() + " " + intent.getDataString());
        }
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (; dialogsShown < dialogs.size(); dialogsShown++) {
            // Every shown dialog is read as an AlertDialog, and its title, message and positive,
            // neutral and negative labels are printed.
            AlertDialog dialog = (AlertDialog) dialogs.get(dialogsShown);
            System.out.println("  dialog " + shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage() + " ["
                    + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "] ["
                    + dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText() + "] ["
                    + dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]");
        }
    }
}
