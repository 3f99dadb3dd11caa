package sgcc.nds.jdbc.driver;

public class NdsDBType {
		
		// selects how LOB bytes are decoded; shared by all instances
		static int dbConnType = 0;
	
		public NdsDBType(){
		}

		public NdsDBType( int dbConnType ){
			NdsDBType.dbConnType = dbConnType;
		}
}
