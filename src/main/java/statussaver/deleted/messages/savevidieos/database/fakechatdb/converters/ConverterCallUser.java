/*
 * Turns a list of CallUser objects into a JSON string and back with Gson. The two directions use
 * two separate type tokens that capture the same ArrayList<CallUser> type. Each direction maps
 * null input straight to null without calling Gson, so a null column value stays null both ways.
 */
package statussaver.deleted.messages.savevidieos.database.fakechatdb.converters;

import com.google.gson.Gson;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.entities.CallUser;

@Keep
public final class ConverterCallUser implements Serializable {
    public final String fromCallUserList(ArrayList<CallUser> arrayList) {
        if (arrayList == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new CallUserListTypeToken().getType();
        return gson.toJson(arrayList, type);
    }



    public final ArrayList<CallUser> toCallUserList(String str) {
        if (str == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new CallUserListTypeTokenAlt().getType();
        Object result = gson.fromJson(str, type);
        return (ArrayList) result;
    }
}
