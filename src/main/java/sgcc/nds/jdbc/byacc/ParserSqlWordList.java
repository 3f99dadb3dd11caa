/*
 * Collects words with their positions in two parallel static Vectors shared by all instances.
 * Entries at the same index belong together.
 */
package sgcc.nds.jdbc.byacc;

import java.util.Vector;

/*存储SQL语句的词语以及词语的位置*/
public class ParserSqlWordList {
    static Vector sqlWordList = new Vector(); //SQL 词语列表
    static Vector sqlWordPos = new Vector(); //词语位置列表
    
    public void addSqlWord(String word,int pos) {
        sqlWordList.add(word);
        sqlWordPos.add(new Integer(pos));
    }
    
    public void clearSqlWordList() {
        sqlWordList.clear();
        sqlWordPos.clear();
    }
}
