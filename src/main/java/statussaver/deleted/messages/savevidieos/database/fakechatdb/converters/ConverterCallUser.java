package statussaver.deleted.messages.savevidieos.database.fakechatdb.converters;

import aa.j_2;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.entities.CallUser;

/**
 * Null passes through both ways, so a null call-user list stays null after a round trip and never
 * becomes an empty list.
 */
@Keep
public final class ConverterCallUser implements Serializable {
    public final String fromCallUserList(ArrayList<CallUser> arrayList) {
        if (arrayList == null) {
            return null;
        }
        j_2 gson = new j_2();
        Type type = new CallUserListTypeToken().b;
        return gson.f(arrayList, type);
    }



    /**
     * Null text returns null; otherwise the result of b is cast to ArrayList without a check.
     */
    public final ArrayList<CallUser> toCallUserList(String str) {
        if (str == null) {
            return null;
        }
        j_2 gson = new j_2();
        Type type = new CallUserListTypeTokenAlt().b;
        Object result = gson.b(str, type);
        return (ArrayList) result;
    }
}
