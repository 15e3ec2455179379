package androidx.room;

/**
 * Stand-in for Room's RxJava2 support module (androidx.room:room-rxjava2), which no reachable registry
 * serves. Room's annotation processor accepts RxJava2 return types only when this class is on the class
 * path; the code it then writes for a {@code Maybe} query calls RxJava alone ({@code Maybe.fromCallable}).
 */
public final class RxRoom {
    private RxRoom() {
    }
}
