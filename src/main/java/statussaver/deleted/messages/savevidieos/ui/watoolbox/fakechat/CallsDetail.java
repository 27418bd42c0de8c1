package statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat;

import androidx.annotation.Keep;

import java.util.ArrayList;

import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.entities.CallUser;

/**
 * Row of the CallsDetail table (FakeChatRoomDbData_Impl): the fake call log, kept as one list of
 * CallUser entries stored as JSON. An id of 0 lets the database assign one on insert.
 */
@Keep
public final class CallsDetail {
    private int callsDetailId;
    private ArrayList<CallUser> listOfCalls;

    public final int getCallsDetailId() {
        return this.callsDetailId;
    }

    public final ArrayList<CallUser> getListOfCalls() {
        return this.listOfCalls;
    }

    public final void setCallsDetailId(int callsDetailId) {
        this.callsDetailId = callsDetailId;
    }

    public final void setListOfCalls(ArrayList<CallUser> listOfCalls) {
        this.listOfCalls = listOfCalls;
    }
}
