/*
 * Holds one integer total for each of two players, reachable through getter/setter pairs or the
 * public fields.
 */
package valladex.diezmil;

public class Datos {
	
	public int totalJ1;
	public int totalJ2;
	
	public void setTotalJ1(int pTotal){
		totalJ1=pTotal;
	}
	
	public int getTotalJ1(){
		return totalJ1;
	}
	
	public void setTotalJ2(int pTotal){
		totalJ2=pTotal;
	}
	
	public int getTotalJ2(){
		return totalJ2;
	}
}
