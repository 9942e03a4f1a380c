// Stand-in for the option block type taken by app.pomodoro.support.DispatchHolder.buildPayload (a copied library payload builder; nothing in the app calls it). The built payload carries an empty option block.
package app.focus;

public class PayloadOption {
}
