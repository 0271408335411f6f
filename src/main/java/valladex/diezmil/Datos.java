package valladex.diezmil;

public class Datos {
	
	/**
	 * totalJ1 goes with setnumero/getnumero, and totalJ2 with setnumero2/getnumero2.
	 */
	public int totalJ1;
	public int totalJ2;
	
	public void setnumero(int pnumero){
		totalJ1=pnumero;
	}
	
	public int getnumero(){
		return totalJ1;
	}
	
	public void setnumero2(int pnumero){
		totalJ2=pnumero;
	}
	
	public int getnumero2(){
		return totalJ2;
	}
}
